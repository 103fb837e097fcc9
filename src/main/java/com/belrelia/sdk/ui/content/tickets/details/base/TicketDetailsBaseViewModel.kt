/*
 * Keeps the order being shown, loads it once by id, and then fills ticketBack and safetyBadges in
 * the background from the order's event. When those fields are missing, it fetches the full event
 * as a fallback. Callers must get true from loadRequiredData before reading order or userProfile,
 * because both getters assert non-null. SafetyBadgesHolder adapts the two event types, so a single
 * block builds SafetyBadgesData whichever source is used.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSSafetyIcon
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.models.ticketing.AXSTicketingEvent
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.BG
import com.belrelia.sdk.usecases.content.events.GetEventById
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import kotlinx.coroutines.launch

abstract class TicketDetailsBaseViewModel(
    private val orderId: String,
    private val findOrderById: FindOrderById,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getEventById: GetEventById,
) : BaseViewModel() {

    /**
     * Written by loadOrder or set_order. The order getter throws while this is still null.
     */
    private var loadedOrder: AXSOrder? = null

    protected val _order: AXSOrder?
        get() = loadedOrder

    fun set_order(order: AXSOrder?) {
        loadedOrder = order
    }

    val order: AXSOrder
        get() = loadedOrder!!

    /**
     * Queries the use case again on each read, and throws when either the data or its profile is
     * null.
     */
    val userProfile: AXSUserProfile
        get() = getCurrentUserProfile(GetCurrentUserProfile.Request()).data!!.profile!!

    var isFlipped: Boolean = false

    val ticketBack = AppLiveData<String?>(null)

    val safetyBadges = AppLiveData<SafetyBadgesData?>(null)

    /**
     * Short-circuits, so the profile is checked only once an order has loaded.
     */
    fun loadRequiredData(): Boolean {
        return loadOrder() && loadUserProfile()
    }

    private fun loadOrder(): Boolean {
        if (loadedOrder == null) {
            // Event details load only on the first successful lookup. Repeat calls with a cached
            // order, and orders set through set_order, trigger no new load.
            loadedOrder = findOrderById(FindOrderById.Request(orderId)).data?.order?.also {
                loadEventDetails(it)
            }
        }
        // Subclasses get this hook on every call that finds an order, cached or newly fetched.
        loadedOrder?.also { onOrderLoaded(it) }
        return loadedOrder != null
    }

    protected open fun onOrderLoaded(order: AXSOrder) = Unit

    private fun loadUserProfile(): Boolean {
        // Success only means the use case returned data. The nested profile is asserted later by
        // userProfile.
        return getCurrentUserProfile(GetCurrentUserProfile.Request()).data != null
    }

    private fun loadEventDetails(order: AXSOrder) {
        viewModelScope.launch(BG) {
            var holder: SafetyBadgesHolder = OrderHistoryEventHolder(order.event)
            // A stub event contributes no ticket back, which forces the full event fetch.
            val eventTicketBack = order.event.takeUnless { it.isStub() }?.ticketBack
            val eventBadges = order.event.safetyBadges.takeIf { it.isNotEmpty() }
            // The full event is fetched only when the order's event lacks the ticket back or the safety badges
            val ticketingEvent = if (eventTicketBack != null && eventBadges != null) {
                null
            } else {
                getEventById(GetEventById.Request(order.event.id)).data?.event
            }
            // Example: with a ticket back present but empty badges, the fetch runs, the ticket
            // back still comes from the order's event, and the badges come from the fetched event.
            // If the fetch returns nothing, the holder stays on the order's event.
            if (eventBadges == null && ticketingEvent != null) {
                holder = TicketingEventHolder(ticketingEvent)
            }
            // postValue is used because this block runs on the BG dispatcher rather than the main
            // thread.
            ticketBack.postValue(eventTicketBack ?: ticketingEvent?.ticketBack)
            // Null badges become an empty list, and the venue safety URL is preferred over the
            // general venue URL.
            safetyBadges.postValue(holder.run {
                SafetyBadgesData(
                    badges = badges ?: emptyList(),
                    venueUrl = venueSafetyUrl ?: venueUrl,
                )
            })
        }
    }

    data class SafetyBadgesData(val badges: List<AXSSafetyIcon>, val venueUrl: String?)

    private interface SafetyBadgesHolder {
        val badges: List<AXSSafetyIcon>?
        val venueUrl: String?
        val venueSafetyUrl: String?
    }

    private class OrderHistoryEventHolder(private val event: AXSEvent) : SafetyBadgesHolder {
        override val badges
            get() = event.safetyBadges
        override val venueUrl
            get() = event.venue.url
        override val venueSafetyUrl
            get() = event.venue.venueSafetyUrl
    }

    /**
     * The ticketing event's venue is nullable, so both URLs here can be null.
     */
    private class TicketingEventHolder(private val event: AXSTicketingEvent) : SafetyBadgesHolder {
        override val badges
            get() = event.safetyIcons
        override val venueUrl
            get() = event.venue?.venueUrl
        override val venueSafetyUrl
            get() = event.venue?.venueSafetyUrl
    }
}
