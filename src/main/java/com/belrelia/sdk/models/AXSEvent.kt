/*
 * An event with its dates, venue and ticketing status. An event known only by its id has an empty
 * title, which is what isStub checks.
 */
package com.belrelia.sdk.models

data class AXSEvent(
    val id: String,
    val title: String,
    val startDateUTC: AXSTime,
    val endDate: AXSTime,
    val doorsOpenedTimeUTC: AXSTime,
    val isDateOnly: Boolean,
    val ticketingStatus: AXSEventTicketingStatus,
    val venue: AXSVenue,
    val ticketBack: String? = null,
    val safetyBadges: List<AXSSafetyIcon> = emptyList(),
    val livestreamEnabled: Boolean = false,
    val listingContiguous: Boolean = false,
    val ticketingVeritixEventId: String? = null,
) {
    /** The order history gave only the event's id, not its details. */
    fun isStub() = title.isEmpty()
}
