/*
 * Builds a CheckConversionStatus each time it is invoked with a Koin scope, pulling both
 * constructor arguments from that scope by their inferred types.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.CheckConversionStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckConversionStatusFactory : Function2<Scope, DefinitionParameters, CheckConversionStatus> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckConversionStatus =
        CheckConversionStatus(
            scope.get(),
            scope.get(),
        )
}
