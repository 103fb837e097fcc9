/*
 * Supplies Koin with PatchOrderRefund, assembled from the order-refund and tickets-refund updaters
 * and the order-history patcher, all resolved from the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.refund.PatchOrderRefund
import com.belrelia.sdk.usecases.user.tickets.refund.UpdateOrderRefund
import com.belrelia.sdk.usecases.user.tickets.refund.UpdateTicketsRefund
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PatchOrderRefundFactory : Function2<Scope, DefinitionParameters, PatchOrderRefund> {

    override fun invoke(scope: Scope, params: DefinitionParameters): PatchOrderRefund {
        // Resolving UpdateTicketsRefund in turn resolves PatchTickets through
        // UpdateTicketsRefundFactory, so PatchTickets must also be resolvable or this fails.
        return PatchOrderRefund(
            scope.get<UpdateOrderRefund>(),
            scope.get<UpdateTicketsRefund>(),
            scope.get<PatchOrderHistory>()
        )
    }
}
