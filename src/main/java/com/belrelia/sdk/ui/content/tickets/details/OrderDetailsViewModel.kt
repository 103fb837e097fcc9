package com.belrelia.sdk.ui.content.tickets.details

import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.usecases.user.tickets.FindOrderById

/**
 * Picks the screen an order opens on.
 */
class OrderDetailsViewModel(
    private val orderId: String,
    private val findOrderById: FindOrderById
) : BaseViewModel() {

    sealed class TargetScreen {
        data class ETicket(val order: AXSOrder) : TargetScreen()
        data class MobileId(val order: AXSOrder) : TargetScreen()
        data class Outbox(val order: AXSOrder) : TargetScreen()
        data class Mixed(val order: AXSOrder) : TargetScreen()
        data class ListingDetails(val order: AXSOrder, val listing: AXSOfferListing, val ticketsIds: List<String>) : TargetScreen()
    }

    /**
     * An order with a ticket on sale opens its listing, unless the screen is the upcoming event
     * (the user is going in); an order whose tickets were all sent on opens the outbox; otherwise
     * Flash seats open the Mobile ID, e-tickets the e-tickets, and both kinds the mixed screen.
     * An unknown order gives null.
     */
    fun getTargetScreen(isUpcomingMode: Boolean): TargetScreen? {
        val order = findOrderById(FindOrderById.Request(orderId)).data?.order ?: return null
        val listing = order.tickets.firstNotNullOfOrNull { it.listing }
        if (listing != null && !isUpcomingMode) {
            return TargetScreen.ListingDetails(order, listing, order.tickets.filter { it.listing?.id == listing.id }.map { it.id })
        }
        if (order.tickets.isNotEmpty() && order.tickets.all { it.forwardedTo != null }) return TargetScreen.Outbox(order)
        val flashSeats = order.tickets.count { it.isFlashSeat }
        return when {
            flashSeats == 0 -> TargetScreen.ETicket(order)
            flashSeats == order.tickets.size && order.mobileId != null -> TargetScreen.MobileId(order)
            else -> TargetScreen.Mixed(order)
        }
    }
}
