/*
 * Gson deserializer that builds an AXSOfferListing from the listing API's answer and leaves its
 * ticket list empty.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.listing

import com.belrelia.sdk.api.deserializers.double
import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.models.AXSOfferListing
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * The listing the listing API answers: `{listingId, price, splitFormat, expirationFormat}`. Its tickets are
 * the ones listed, which the repository puts in.
 */
class FlashListingDeserializer : JsonDeserializer<AXSOfferListing> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSOfferListing {
        val listing = json.asJsonObject
        // All four fields are required: !! throws when one is absent. valueOf throws
        // IllegalArgumentException unless the text matches an enum constant's name exactly, case
        // included. The price arrives as a double and is narrowed to Float.
        return AXSOfferListing(
            id = listing.string("listingId")!!,
            pricePerTicket = listing.double("price")!!.toFloat(),
            tickets = emptyList(),
            splitFormat = AXSOfferListing.SplitFormat.valueOf(listing.string("splitFormat")!!),
            expirationFormat = AXSOfferListing.ExpirationFormat.valueOf(listing.string("expirationFormat")!!),
        )
    }
}
