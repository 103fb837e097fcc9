/*
 * Works out an order's display status and whether its barcode may be shown. It first asks
 * DoesOrderHaveNotRefundedTickets whether any ticket is still unrefunded. If one is, the status
 * follows only the event's ticketing status. Otherwise the refund picked by GetMostImportantRefund
 * is mapped to a refund state. Each Status carries barcodeAvailable, which is false for completed
 * refunds, donations and a cancelled event.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase

class GetOrderStatus(
    private val doesOrderHaveNotRefundedTickets: DoesOrderHaveNotRefundedTickets,
    private val getMostImportantRefund: GetMostImportantRefund
) : SyncUseCase<GetOrderStatus.Request, GetOrderStatus.Response>() {

    /**
     * Both nested use cases are unwrapped with !!, so a result without data throws
     * NullPointerException instead of producing a status.
     */
    override fun execute(request: Request): Result<Response> {
        // For order to be "completed", we need to have no non-refunded tickets
        val hasNonRefundedTickets = doesOrderHaveNotRefundedTickets(
            DoesOrderHaveNotRefundedTickets.Request(request.order)
        ).data!!.hasNonRefundedTickets

        // Example: if one of three tickets is still unrefunded, the result is EventStatusOnly,
        // even when the other two have refunds.
        val status: Status = if (hasNonRefundedTickets) {
            Status.EventStatusOnly(request.order.event.ticketingStatus)
        } else {
            getOrderRefundStatus(request.order)
        }

        return Result(Response(status))
    }

    private fun getOrderRefundStatus(order: AXSOrder): Status {
        val refundRequestForOrder = getMostImportantRefund(
            GetMostImportantRefund.Request(order)).data!!.refund
        // A null refund, or any status not listed here, falls through to Available, which keeps
        // the barcode shown.
        return when (refundRequestForOrder?.status) {
            AXSRefund.Status.Pending -> Status.RefundPending
            AXSRefund.Status.Error -> Status.RefundError
            AXSRefund.Status.Refunded -> Status.RefundCompleted
            // Both donation states count as done, so the barcode is hidden just as for a completed
            // refund.
            AXSRefund.Status.DonationPending,
            AXSRefund.Status.DonationApproved -> Status.DonateCompleted

            else -> Status.Available
        }
    }

    data class Request(
        val order: AXSOrder
    )

    data class Response(
        val status: Status
    )

    sealed class Status(val barcodeAvailable: Boolean) {
        object Available : Status(true)
        object RefundPending : Status(true)
        object RefundError : Status(true)
        object RefundCompleted : Status(false)
        object DonateCompleted : Status(false)
        /**
         * Example: a Cancelled event gives barcodeAvailable false, and every other ticketing
         * status gives true.
         */
        class EventStatusOnly(val status: AXSEventTicketingStatus) :
            Status(!BARCODE_DISABLED_STATUSES.contains(status))
    }

    companion object {
        private val BARCODE_DISABLED_STATUSES = listOf(AXSEventTicketingStatus.Cancelled)
    }
}
