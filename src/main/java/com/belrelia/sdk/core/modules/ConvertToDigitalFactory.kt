/*
 * Builds a ConvertToDigital from a Koin scope, where each of the four scope.get() calls resolves
 * one constructor argument by that parameter's declared type.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.ConvertToDigital
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConvertToDigitalFactory : Function2<Scope, DefinitionParameters, ConvertToDigital> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConvertToDigital =
        ConvertToDigital(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
