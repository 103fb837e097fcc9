/*
 * Decides whether an order counts as fully refunded, treating Refunded and both donation states as
 * confirmed. Flash orders are judged ticket by ticket, and other systems by the order-level
 * refund. Any case with nothing to judge yields false.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase

internal class IsOrderCompletelyRefunded: SyncUseCase<IsOrderCompletelyRefunded.Request, IsOrderCompletelyRefunded.Response>() {

    override fun execute(request: Request): Result<Response> {
        val isOrderRefunded =
            when (request.order.system) {
                AXSOrder.System.Flash -> {
                    // Only available tickets are checked. ifEmpty turns an empty list into null,
                    // and so into false, where all() on an empty list would give true. Example:
                    // two available tickets, one Refunded and one Pending, gives false.
                    request.order.tickets.filter { it.status.isAvailable }.ifEmpty { null }?.all {
                        REFUND_CONFIRMED_STATUSES.contains(it.refund?.status)
                    }
                }
                else -> {
                    // A missing refund or status yields null, which the elvis below turns into
                    // false.
                    request.order.refund?.status?.let { status ->
                        REFUND_CONFIRMED_STATUSES.contains(status)
                    }
                }
            } ?: false

        return Result(Response(isOrderRefunded))
    }

    data class Request(
        val order: AXSOrder
    )

    data class Response(
        val isRefunded: Boolean
    )

    companion object {
        private val REFUND_CONFIRMED_STATUSES = listOf(
            AXSRefund.Status.Refunded,
            AXSRefund.Status.DonationPending,
            AXSRefund.Status.DonationApproved
        )
    }
}
