/*
 * Supplies Koin with GetOrderStatus, built from the order-refund check and the refund-selection
 * use case, both resolved from the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.DoesOrderHaveNotRefundedTickets
import com.belrelia.sdk.usecases.user.tickets.refund.GetMostImportantRefund
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOrderStatusFactory : Function2<Scope, DefinitionParameters, GetOrderStatus> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetOrderStatus {
        // Both arguments are factory definitions in ticketsModule, so each GetOrderStatus receives
        // its own new instances of them.
        return GetOrderStatus(
            scope.get<DoesOrderHaveNotRefundedTickets>(),
            scope.get<GetMostImportantRefund>()
        )
    }
}
