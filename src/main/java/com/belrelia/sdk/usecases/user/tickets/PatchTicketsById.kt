/*
 * Narrows PatchTicketsByPredicate to tickets whose id is in the given collection. The caller's
 * patch is applied to each of those tickets.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.usecases.base.SyncUseCase

class PatchTicketsById(
    private val patchTicketsByPredicate: PatchTicketsByPredicate
) : SyncUseCase<PatchTicketsById.Request, PatchTicketsByPredicate.Response>() {

    /**
     * Ids not found on the order are ignored, and an empty collection gives the order back
     * unpatched.
     */
    override fun execute(request: Request): Result<PatchTicketsByPredicate.Response> =
        patchTicketsByPredicate(PatchTicketsByPredicate.Request(request.order, { it.id in request.ticketIds }, request.patch))

    class Request(val order: AXSOrder, val ticketIds: Collection<String>, val patch: (AXSTicket) -> AXSTicket)
}
