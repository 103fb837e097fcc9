/*
 * Reads the cached order history and returns the orders whose events can still be offered, one
 * order per event. An order is dropped if it is completely refunded or if its refund status is
 * Refunded or DonationApproved. It is also dropped if every ticket is Forwarded or
 * ForwardReceived. The lookup runs synchronously against the cache, so it sees only what was last
 * stored there.
 */
package com.belrelia.sdk.usecases.user.tickets.upcoming

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import com.belrelia.sdk.usecases.user.tickets.refund.IsOrderCompletelyRefunded

internal class GetAllowedEvents(
    private val getCachedOrderHistory: GetCachedOrderHistory,
    private val isOrderCompletelyRefunded: IsOrderCompletelyRefunded,
) : SyncUseCase<GetAllowedEvents.Request, GetAllowedEvents.Response>() {

    override fun execute(request: Request): UseCase.Result<Response> {
        // The `!!` assumes the cache lookup always returns data. A null orderHistory is then
        // treated as an empty order list.
        val history = getCachedOrderHistory(GetCachedOrderHistory.Request())
            .data!!.orderHistory

        val orders = history?.orders ?: emptyList()

        val validOrders = orders
            .filter {
                // Here too the `!!` assumes the refund check always returns data for each order.
                !isOrderCompletelyRefunded(IsOrderCompletelyRefunded.Request(it))
                    .data!!
                    .isRefunded
            }
            .filter { it.refund?.status !in RESTRICTED_REFUND_STATUSES }
            .filter { order -> order.tickets.any{ it.status !in RESTRICTED_TICKET_STATUSES } }
            .distinctBy { it.event.id }

        return Result(Response(validOrders))
    }

    class Request
    data class Response(val orders: List<AXSOrder>)

    companion object {
        private val RESTRICTED_TICKET_STATUSES = listOf(
            AXSTicket.Status.Forwarded,
            AXSTicket.Status.ForwardReceived,
        )

        private val RESTRICTED_REFUND_STATUSES = listOf(
            AXSRefund.Status.Refunded,
            AXSRefund.Status.DonationApproved,
        )
    }

}
