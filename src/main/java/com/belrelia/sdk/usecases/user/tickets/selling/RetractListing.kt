/*
 * Withdraws one of the current user's ticket listings on the server and then updates the cached
 * order to match. The user profile is fetched first because its id goes into the repository call.
 * If that call returns data, the listing's tickets are patched inside the request's order and the
 * result is written into the order history. The patched order is returned to the caller.
 */
package com.belrelia.sdk.usecases.user.tickets.selling

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsByPredicate

internal class RetractListing(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchTickets: PatchTicketsByPredicate,
    private val patchOrderHistory: PatchOrderHistory,
    private val repository: TicketsRepository
) : AsyncUseCase<RetractListing.Request, RetractListing.Response>() {

    override suspend fun execute(request: Request): UseCase.Result<Response> {
        // If there is no profile, the repository is never called and the result carries neither
        // data nor error.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile
            ?: return Result()

        val call = repository.retractListing(
            userId = profile.id,
            listing = request.listing,
            order = request.order
        )

        val response = call.executeAsync()

        // The call failed. Only authorization errors reach the caller, and any other failure
        // returns the same empty Result as a missing profile.
        if (response.data == null) {
            val error = response.error
            return if (error is AXSAuthorizationApiError) {
                Result(error = Error(error))
            } else {
                Result()
            }
        }

        // Tickets of the retracted listing become available again and lose their listing
        val updatedOrder = patchTickets(
            request = PatchTicketsByPredicate.Request(
                order = request.order,
                predicate = { ticket -> request.listing.tickets.any { it.id == ticket.id } },
                patch = { it.copy(status = AXSTicket.Status.Available, listing = null) }
            )
        ).data?.order

        // The history is written only when patching produced an order. Otherwise the server-side
        // retraction stands but the cache is left unchanged.
        updatedOrder?.let {
            val patchOrderRequest = PatchOrderHistory.Request(it)
            patchOrderHistory(patchOrderRequest)
        }

        // This is null when patching returned no order, even though the retraction itself
        // succeeded.
        val newResponse = updatedOrder?.let { Response(it) }

        return Result(data = newResponse)
    }

    data class Request(
        val listing: AXSOfferListing,
        val order: AXSOrder
    )

    data class Response(
        val order: AXSOrder,
    )

}
