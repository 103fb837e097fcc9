/*
 * Creates a GenerateETicketQR by resolving its two constructor dependencies from the given Koin
 * scope, and never reads the DefinitionParameters it is passed.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.etickets.GenerateETicketQR
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenerateETicketQRFactory : Function2<Scope, DefinitionParameters, GenerateETicketQR> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenerateETicketQR =
        GenerateETicketQR(
            scope.get(),
            scope.get(),
        )
}
