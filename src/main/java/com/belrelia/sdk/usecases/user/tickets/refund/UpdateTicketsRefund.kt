/*
 * Marks each of an order's available tickets with a fresh AXSRefund of the given status.
 * PatchTickets then puts those tickets back into the order.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.tickets.PatchTickets

/**
 * Flash orders are refunded per ticket: the order's available tickets get the refund status.
 */
class UpdateTicketsRefund(
    private val patchTickets: PatchTickets
) : SyncUseCase<UpdateTicketsRefund.Request, PatchOrderRefund.Response>() {

    override fun execute(request: Request): Result<PatchOrderRefund.Response> {
        // Only availableTickets are copied; any other tickets of the order are not given the
        // status.
        val tickets = request.order.availableTickets.map { it.copy(refund = AXSRefund(request.status)) }
        // The returned order is the one PatchTickets builds, not the request's order.
        val order = patchTickets(PatchTickets.Request(request.order, tickets)).data.order
        return Result(PatchOrderRefund.Response(order))
    }

    data class Request(val order: AXSOrder, val status: AXSRefund.Status)
}
