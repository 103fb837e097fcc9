/*
 * Lists tickets of an order for sale. It gets the seller from GetSellerAttributes and asks the
 * repository for a listing. On success it marks the requested tickets Listed with that listing
 * through PatchTicketsById, then writes the changed order into the history through
 * PatchOrderHistory. The order and the listing are returned together.
 */
package com.belrelia.sdk.usecases.user.tickets.selling

import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsById

/**
 * Puts tickets of an order on sale; they are kept as listed, with their listing.
 */
class ListTicketsForSale(
    private val getSellerAttributes: GetSellerAttributes,
    private val patchTicketsById: PatchTicketsById,
    private val patchOrderHistory: PatchOrderHistory,
    private val repository: TicketsRepository
) : AsyncUseCase<ListTicketsForSale.Request, ListTicketsForSale.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without both a profile and a flash user, the result is empty and nothing is listed.
        val seller = getSellerAttributes(GetSellerAttributes.Request()).data ?: return Result()
        val response = with(request) {
            repository.listTicketsForSale(
                pricePerTicket, order, ticketIds, splitFormat, expirationFormat, seller.userId, seller.memberId, seller.mobileId, notes
            )
        }.executeAsync()
        // With no listing, the result carries the repository error, or is fully empty if there was
        // none. No ticket or cache change is made.
        val listing = response.data ?: return Result(error = response.error?.let { Error(it) })
        // Each ticket named in ticketIds is copied with status Listed and the same listing object.
        val order = patchTicketsById(
            PatchTicketsById.Request(request.order, request.ticketIds) { it.copy(status = AXSTicket.Status.Listed, listing = listing) }
        ).data.order
        // The history is patched only after the tickets are changed, so the cache shows them as
        // listed.
        patchOrderHistory(PatchOrderHistory.Request(order))
        return Result(Response(order, listing))
    }

    data class Request(
        val order: AXSOrder,
        val ticketIds: List<String>,
        val pricePerTicket: Float,
        val splitFormat: AXSOfferListing.SplitFormat,
        val expirationFormat: AXSOfferListing.ExpirationFormat,
        val notes: String
    )

    data class Response(val order: AXSOrder, val listing: AXSOfferListing)
}
