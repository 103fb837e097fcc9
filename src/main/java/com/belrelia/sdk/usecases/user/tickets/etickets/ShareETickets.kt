/*
 * Sends the share request for the signed-in user, then puts the tickets the repository returns
 * into the order and the cached history. The stored tickets are the returned ones, not the
 * requested ones.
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
 * Shares e-tickets with someone (a protected action: [Request.otpCookie] is the OTP session); the
 * shared tickets are kept in the cached order.
 */
class ShareETickets(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchTickets: PatchTickets,
    private val patchOrderHistory: PatchOrderHistory,
    private val repository: TicketsRepository
) : AsyncUseCase<ShareETickets.Request, ShareETickets.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without a profile id, no request is sent and an empty Result is returned.
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        val response = with(request) {
            repository.shareETickets(userId, tickets, order, firstName, lastName, email, otpCookie)
        }.executeAsync()
        // Null data means failure. The error, if there is one, is wrapped and nothing local
        // changes.
        val shared = response.data ?: return Result(error = response.error?.let { Error(it) })
        // Returned tickets are matched to the order by id. Tickets whose id is not on the order
        // are dropped, and an empty list leaves the order unchanged.
        val order = patchTickets(PatchTickets.Request(request.order, shared)).data.order
        // The store's Result is ignored, so the patched order is returned even when no history is
        // cached.
        patchOrderHistory(PatchOrderHistory.Request(order))
        return Result(Response(order))
    }

    data class Request(
        val order: AXSOrder,
        val tickets: List<AXSTicket>,
        val firstName: String,
        val lastName: String,
        val email: String,
        val otpCookie: String
    )

    data class Response(val order: AXSOrder)
}
