/*
 * Turns a list of changed tickets into an id set and a lookup patch for PatchTicketsById, which
 * returns a copy of the order with those tickets replaced. Nothing is stored here.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * Puts changed tickets in place of the order's tickets with the same ids.
 */
class PatchTickets(
    private val patchTicketsById: PatchTicketsById
) : SyncUseCase<PatchTickets.Request, PatchTicketsByPredicate.Response>() {

    override fun execute(request: Request): Result<PatchTicketsByPredicate.Response> {
        // When two tickets share an id, the later one in the list wins.
        val patched = request.tickets.associateBy { it.id }
        // getValue cannot miss here, because the predicate passed down lets only tickets whose id
        // is a key of patched reach the patch.
        return patchTicketsById(PatchTicketsById.Request(request.order, patched.keys) { patched.getValue(it.id) })
    }

    data class Request(val order: AXSOrder, val tickets: List<AXSTicket>)
}
