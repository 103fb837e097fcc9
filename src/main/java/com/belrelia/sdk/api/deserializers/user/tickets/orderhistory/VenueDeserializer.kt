/*
 * Gson deserializer that builds an AXSVenue from a venue JSON object's string fields.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{id, title, city, url, safetyUrl}`
 */
class VenueDeserializer : JsonDeserializer<AXSVenue> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSVenue {
        val venue = json.asJsonObject
        // The id is required, so a null from string("id") makes !! throw and fails the parse. A
        // null title becomes "". City, url and safetyUrl pass through as read.
        return AXSVenue(venue.string("id")!!, venue.string("title") ?: "", venue.string("city"), venue.string("url"), venue.string("safetyUrl"))
    }
}
