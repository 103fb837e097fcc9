package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * Whether any usable ticket of the order has no refund asked yet (for other systems than Flash, the
 * order's own refund counts for all its tickets).
 */
class DoesOrderHaveNotRefundedTickets :
    SyncUseCase<DoesOrderHaveNotRefundedTickets.Request, DoesOrderHaveNotRefundedTickets.Response>() {

    override fun execute(request: Request): Result<Response> {
        val order = request.order
        val orderRefunded = order.system != AXSOrder.System.Flash && order.refund != null
        val hasNonRefunded = !orderRefunded && order.availableTickets.any { it.refund == null }
        return Result(Response(hasNonRefunded))
    }

    data class Request(val order: AXSOrder)
    data class Response(val hasNonRefundedTickets: Boolean)
}
