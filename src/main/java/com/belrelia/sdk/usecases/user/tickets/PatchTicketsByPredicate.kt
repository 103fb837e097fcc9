package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * A copy of the cached order (or the given one when not cached) whose tickets matching the predicate are patched.
 */
class PatchTicketsByPredicate(
    private val findOrderById: FindOrderById
) : SyncUseCase<PatchTicketsByPredicate.Request, PatchTicketsByPredicate.Response>() {

    override fun execute(request: Request): Result<Response> {
        val order = findOrderById(FindOrderById.Request(request.order.id)).data?.order ?: request.order
        val tickets = order.tickets.map { if (request.predicate(it)) request.patch(it) else it }
        return Result(Response(order.copy(tickets = tickets)))
    }

    class Request(
        val order: AXSOrder,
        val predicate: (AXSTicket) -> Boolean,
        val patch: (AXSTicket) -> AXSTicket
    )

    data class Response(val order: AXSOrder)
}
