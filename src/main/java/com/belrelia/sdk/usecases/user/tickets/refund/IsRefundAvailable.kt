package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * A refund can be asked for an order of a cancelled, postponed or rescheduled event, when nothing
 * was asked yet and the order's system takes refunds (Veritix, Flash).
 */
class IsRefundAvailable : SyncUseCase<IsRefundAvailable.Request, IsRefundAvailable.Response>() {

    override fun execute(request: Request): Result<Response> {
        val order = request.order
        val available = order.system != AXSOrder.System.Unknown &&
            order.event.ticketingStatus in REFUNDABLE_STATUSES &&
            order.refund == null && order.tickets.none { it.refund != null }
        return Result(Response(available))
    }

    data class Request(val order: AXSOrder)
    data class Response(val isAvailable: Boolean)

    companion object {
        val REFUNDABLE_STATUSES = listOf(
            AXSEventTicketingStatus.Cancelled,
            AXSEventTicketingStatus.Postponed,
            AXSEventTicketingStatus.Rescheduled,
            AXSEventTicketingStatus.RescheduledAndVenueChange,
        )
    }
}
