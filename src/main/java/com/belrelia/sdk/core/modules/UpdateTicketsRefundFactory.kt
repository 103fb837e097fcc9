/*
 * Supplies Koin with UpdateTicketsRefund, wired to a PatchTickets instance resolved from the same
 * scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.PatchTickets
import com.belrelia.sdk.usecases.user.tickets.refund.UpdateTicketsRefund
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateTicketsRefundFactory : Function2<Scope, DefinitionParameters, UpdateTicketsRefund> {

    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateTicketsRefund {
        // scope.get throws when no PatchTickets definition can be resolved, which also makes
        // PatchOrderRefund unresolvable.
        return UpdateTicketsRefund(scope.get<PatchTickets>())
    }
}
