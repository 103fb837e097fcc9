/*
 * Asks the tickets repository what selling the chosen tickets at a per-ticket price would cost and
 * pay out. It sends the current user's id, the default flash user's member and mobile ids, and the
 * order's region.
 */
package com.belrelia.sdk.usecases.user.tickets.selling

import com.belrelia.sdk.api.models.user.tickets.listing.AXSSellerFees
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.flash.GetDefaultFlashUser
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * What selling tickets of an order at a price would cost and pay out.
 */
class GetSellerFees(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getDefaultFlashUser: GetDefaultFlashUser,
    private val repository: TicketsRepository
) : AsyncUseCase<GetSellerFees.Request, AXSSellerFees>() {

    override suspend fun execute(request: Request): Result<AXSSellerFees> {
        // These are the same two lookups GetSellerAttributes makes. Either one missing returns an
        // empty result with no request sent.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        val user = getDefaultFlashUser(GetDefaultFlashUser.Request()).data.user ?: return Result()
        val response = repository.getSellerFees(
            profile.id, request.ticketIds, request.pricePerTicket, user.memberId, user.mobileId, request.order.region
        ).executeAsync()
        // Data and error are both passed through as the repository gave them, so either one may be
        // null.
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val order: AXSOrder, val ticketIds: List<String>, val pricePerTicket: Float)
}
