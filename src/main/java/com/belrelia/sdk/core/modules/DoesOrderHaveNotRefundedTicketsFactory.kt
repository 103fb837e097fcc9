/*
 * Builds a new DoesOrderHaveNotRefundedTickets for Koin. It has no dependencies, and ticketsModule
 * registers it as a factory, so each request gets a fresh instance.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.DoesOrderHaveNotRefundedTickets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoesOrderHaveNotRefundedTicketsFactory : Function2<Scope, DefinitionParameters, DoesOrderHaveNotRefundedTickets> {

    override fun invoke(scope: Scope, params: DefinitionParameters): DoesOrderHaveNotRefundedTickets {
        return DoesOrderHaveNotRefundedTickets()
    }
}
