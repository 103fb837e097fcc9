/*
 * Sets a refund status on an order and writes the changed order into the cached order history.
 * Flash-system orders are handled by UpdateTicketsRefund and all other orders by
 * UpdateOrderRefund. The chosen use case's result is returned unchanged once the history has been
 * patched.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory

/**
 * Gives an order a refund status (per ticket for Flash orders) and keeps it in the cached history.
 */
class PatchOrderRefund(
    private val updateOrderRefund: UpdateOrderRefund,
    private val updateTicketsRefund: UpdateTicketsRefund,
    private val patchOrderHistory: PatchOrderHistory
) : SyncUseCase<PatchOrderRefund.Request, PatchOrderRefund.Response>() {

    override fun execute(request: Request): Result<Response> {
        val patched = if (request.order.system == AXSOrder.System.Flash) {
            updateTicketsRefund(UpdateTicketsRefund.Request(request.order, request.status))
        } else {
            updateOrderRefund(UpdateOrderRefund.Request(request.order, request.status))
        }
        // The history gets the order from the patch result, not the request's order, so the cache
        // holds the new refund status.
        patchOrderHistory(PatchOrderHistory.Request(patched.data.order))
        return patched
    }

    data class Request(val order: AXSOrder, val status: AXSRefund.Status)
    data class Response(val order: AXSOrder)
}
