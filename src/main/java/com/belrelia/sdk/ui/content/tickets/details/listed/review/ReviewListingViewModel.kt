/*
 * Shows the sale details of one listing of an order and lets the user take it off sale. The
 * listing and its tickets are picked out of the order at construction by matching listing id to
 * eventId. loadInfo prices those tickets through GetSellerFees and derives totals and an expiry
 * time, while retract() runs RetractListing and posts the outcome to retraction.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed.review

import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.tickets.details.listed.ListingDetailsViewModel
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.selling.GetSellerFees
import com.belrelia.sdk.usecases.user.tickets.selling.RetractListing
import java.util.concurrent.TimeUnit

/**
 * A listing on sale: its payout, and taking it off sale.
 */
internal class ReviewListingViewModel(
    credentials: String,
    eventId: String,
    private val retractListing: RetractListing,
    private val getSellerFees: GetSellerFees,
    findOrderById: FindOrderById,
    getCurrentRegion: GetCurrentRegion
) : ListingDetailsViewModel(credentials, findOrderById, getCurrentRegion) {

    /**
     * Throws NoSuchElementException when no ticket of the order carries a listing with this id.
     */
    val listing: AXSOfferListing = order.tickets.mapNotNull { it.listing }.first { it.id == eventId }

    /**
     * Only this listing's tickets count, so every total below scales with tickets.size.
     */
    override val tickets: List<AXSTicket> = order.tickets.filter { it.listing?.id == eventId }

    /** Gives true once the listing is off sale, false when retracting failed. */
    val retraction = LoadableLiveData<Boolean>(null)

    /**
     * Kotlin runs initializers in declaration order, so listing and tickets are already set when
     * reload() runs here.
     */
    init {
        reload()
    }

    override suspend fun loadInfo(): ListingInfo? {
        // When the fee call returns no data, loadInfo returns null.
        val fees = getSellerFees(GetSellerFees.Request(order, tickets.map { it.id }, listing.pricePerTicket)).data
            ?: return null
        // Example: 2 tickets at 50 give 100, and a fee of 5 each gives 10; with a payout of 85,
        // the 100 - 10 - 85 = 5 left over goes into ListingInfo.
        val purchasePrice = listing.pricePerTicket * tickets.size
        val connectionFee = fees.feePerTicket * tickets.size
        val start = order.event.startDateUTC
        val expires = when (listing.expirationFormat) {
            AXSOfferListing.ExpirationFormat.EventStart -> start
            // The expiry is in epoch milliseconds: DayBefore takes 86,400,000 ms off the event
            // start and WeekBefore takes 604,800,000 ms.
            AXSOfferListing.ExpirationFormat.DayBefore -> start - TimeUnit.DAYS.toMillis(1)
            AXSOfferListing.ExpirationFormat.WeekBefore -> start - TimeUnit.DAYS.toMillis(7)
        }
        // What the payout lacks beyond the connection fee is tax on it.
        return ListingInfo(expires, listing.pricePerTicket, purchasePrice, connectionFee,
            purchasePrice - connectionFee - fees.totalPayout, 0f, fees.totalPayout, null)
    }

    fun retract() {
        // retraction ends true when RetractListing returns data and false when it returns none.
        retraction.load(scope) { retractListing(RetractListing.Request(listing, order)).data != null }
    }
}
