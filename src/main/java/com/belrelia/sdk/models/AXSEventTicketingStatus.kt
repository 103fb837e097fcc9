/*
 * The sales state of an event, from on sale through postponed to cancelled.
 */
package com.belrelia.sdk.models

enum class AXSEventTicketingStatus {
    Unknown,
    OnSale,
    Cancelled,
    Postponed,
    PostponedAllowSales,
    Rescheduled,
    RescheduledAndVenueChange,
    Suspended,
    VenueChange
}
