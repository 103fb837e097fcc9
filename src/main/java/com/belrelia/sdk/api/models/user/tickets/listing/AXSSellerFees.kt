/*
 * A listing's per-ticket price and fee and its total payout, as Float amounts.
 */
package com.belrelia.sdk.api.models.user.tickets.listing

data class AXSSellerFees(
    val pricePerTicket: Float,
    val feePerTicket: Float,
    val totalPayout: Float,
)
