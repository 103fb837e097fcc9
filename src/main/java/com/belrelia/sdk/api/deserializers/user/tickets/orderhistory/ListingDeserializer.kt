/*
 * Gson deserializer for a listing nested in the order history, which carries its own tickets and
 * tolerates missing fields.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.double
import com.belrelia.sdk.api.deserializers.opt
import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSTicket
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A ticket's listing in the order history: `{id, pricePerTicket, splitFormat, expirationFormat, tickets}`.
 */
class ListingDeserializer : JsonDeserializer<AXSOfferListing> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSOfferListing {
        val listing = json.asJsonObject
        // Only id is required. A missing price reads 0f, missing tickets give an empty list, and
        // missing formats default to the constants Any and EventStart. A format text that names no
        // constant still throws IllegalArgumentException from valueOf. Each ticket goes through
        // context.
        return AXSOfferListing(
            id = listing.string("id")!!,
            pricePerTicket = listing.double("pricePerTicket")?.toFloat() ?: 0f,
            tickets = listing.opt("tickets")?.asJsonArray?.map { context.deserialize<AXSTicket>(it, AXSTicket::class.java) }
                ?: emptyList(),
            splitFormat = AXSOfferListing.SplitFormat.valueOf(listing.string("splitFormat") ?: "Any"),
            expirationFormat = AXSOfferListing.ExpirationFormat.valueOf(listing.string("expirationFormat") ?: "EventStart"),
        )
    }
}
