/*
 * Creates RevokeETicket by resolving its four constructor arguments from the Koin scope in
 * parameter order, and accepts DefinitionParameters without using them.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.etickets.RevokeETicket
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RevokeETicketFactory : Function2<Scope, DefinitionParameters, RevokeETicket> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RevokeETicket =
        RevokeETicket(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
