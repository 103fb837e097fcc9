package com.belrelia.sdk.ui.content.tickets.sell

import com.belrelia.sdk.models.AXSOfferListing
import java.io.Serializable

/** What the sell form asks for: the tickets picked and how they are offered. */
data class SellOptions(
    val ticketIds: List<String>,
    val pricePerTicket: Float,
    val splitFormat: AXSOfferListing.SplitFormat,
    val expirationFormat: AXSOfferListing.ExpirationFormat,
    val notes: String,
) : Serializable
