package com.belrelia.sdk.models.ticketing

import com.belrelia.sdk.models.AXSSafetyIcon

/**
 * An event as the content API gives it; the ticket back, safety icons and venue may be missing.
 */
data class AXSTicketingEvent(
    val id: String,
    val title: String,
    val ticketBack: String?,
    val safetyIcons: List<AXSSafetyIcon>?,
    val venue: AXSTicketingVenue?,
)
