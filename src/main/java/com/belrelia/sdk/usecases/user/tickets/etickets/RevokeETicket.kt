/*
 * Sends the revoke request for the signed-in user. On success, it marks the ticket locally and
 * writes the patched order into the cached history through PatchTickets and PatchOrderHistory.
 */
package com.belrelia.sdk.usecases.user.tickets.etickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets

/**
 * Takes back a shared e-ticket; it is the user's again (Revoked).
 */
class RevokeETicket(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchTickets: PatchTickets,
    private val patchOrderHistory: PatchOrderHistory,
    private val repository: TicketsRepository
) : AsyncUseCase<RevokeETicket.Request, RevokeETicket.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without a profile id, no request is sent and an empty Result is returned.
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        val response = repository.revokeETicket(userId, request.ticket, request.order).executeAsync()
        // Any non-null data counts as success. On failure, the repository error is wrapped and
        // nothing local changes.
        if (response.data == null) return Result(error = response.error?.let { Error(it) })
        // forwardedTo is cleared so that the cached ticket no longer names a recipient.
        val revoked = request.ticket.copy(status = AXSTicket.Status.Revoked, forwardedTo = null)
        // PatchTickets starts from the cached copy of the order when there is one, so changes kept
        // there for other tickets survive.
        val order = patchTickets(PatchTickets.Request(request.order, listOf(revoked))).data.order
        // The store's Result is ignored. Response carries the patched order even when no history
        // is cached.
        patchOrderHistory(PatchOrderHistory.Request(order))
        return Result(Response(order))
    }

    data class Request(val ticket: AXSTicket, val order: AXSOrder)
    data class Response(val order: AXSOrder)
}
