/*
 * Returns a new ShareETickets per call, with all four constructor arguments fetched from the Koin
 * scope in parameter order and no use of the definition parameters.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.etickets.ShareETickets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareETicketsFactory : Function2<Scope, DefinitionParameters, ShareETickets> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareETickets =
        ShareETickets(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
