/*
 * Sends the recall for the signed-in user. On success, it marks each requested ticket Available
 * with no recipient, patches them into the order and stores that order in the cached history.
 */
package com.belrelia.sdk.usecases.user.tickets.mobileid

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets

/**
 * Takes back forwarded mobile-id tickets not yet accepted; they are available again.
 */
internal class RecallMobileIdTickets(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchTickets: PatchTickets,
    private val patchOrderHistory: PatchOrderHistory,
    private val repository: TicketsRepository
) : AsyncUseCase<RecallMobileIdTickets.Request, RecallMobileIdTickets.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without a profile id, no request is sent and an empty Result is returned.
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        val response = repository.recallFlashTickets(userId, request.tickets, request.order).executeAsync()
        // Any non-null data counts as success. Otherwise the wrapped error is returned and no
        // local state changes.
        if (response.data == null) return Result(error = response.error?.let { Error(it) })
        // The patched tickets are copies of the caller's tickets. Any newer fields those tickets
        // have in the cached order are therefore replaced by the caller's values.
        val recalled = request.tickets.map { it.copy(status = AXSTicket.Status.Available, forwardedTo = null) }
        val order = patchTickets(PatchTickets.Request(request.order, recalled)).data.order
        patchOrderHistory(PatchOrderHistory.Request(order))
        // Response holds the patched order whether or not a cached history was there to store it
        // into.
        return Result(Response(order))
    }

    data class Request(val order: AXSOrder, val tickets: List<AXSTicket>)
    data class Response(val order: AXSOrder)
}
