package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.DoesOrderHaveNotRefundedTickets
import com.belrelia.sdk.usecases.user.tickets.refund.GetMostImportantRefund
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOrderStatusFactory : Function2<Scope, DefinitionParameters, GetOrderStatus> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetOrderStatus {
        val param1: DoesOrderHaveNotRefundedTickets = scope.get()
        val param2: GetMostImportantRefund = scope.get()
        // Both arguments are factories in this module, so both must stay registered. Their order
        // follows the constructor: not-refunded check first.
        return GetOrderStatus(
            param1,
            param2
        )
    }
}
