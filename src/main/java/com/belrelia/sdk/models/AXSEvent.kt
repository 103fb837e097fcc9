package com.belrelia.sdk.models

data class AXSEvent(
    val id: String,
    val title: String,
    val startDateUTC: AXSTime,
    val endDate: AXSTime,
    val doorsOpenedTimeUTC: AXSTime,
    val isDateOnly: Boolean,
    val ticketingStatus: AXSEventTicketingStatus,
    val venue: AXSVenue?,
    val listingContiguous: Boolean = false,
    val ticketingVeritixEventId: String? = null,
)
