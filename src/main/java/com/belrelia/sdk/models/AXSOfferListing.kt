/*
 * Tickets offered at one price each, with how they may be split and when the offer expires.
 */
package com.belrelia.sdk.models

data class AXSOfferListing(
    val id: String,
    val pricePerTicket: Float,
    val tickets: List<AXSTicket>,
    val splitFormat: SplitFormat,
    val expirationFormat: ExpirationFormat,
) {
    enum class SplitFormat { Any, Pairs, None }

    enum class ExpirationFormat { EventStart, DayBefore, WeekBefore }
}
