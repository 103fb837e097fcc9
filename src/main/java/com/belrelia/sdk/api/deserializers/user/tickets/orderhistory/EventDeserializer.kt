/*
 * Builds an AXSEvent from an event object with the shared optional readers, so nearly every field
 * may be absent. The venue and safety badges go back through context to whatever deserializers
 * Gson holds for their types.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.bool
import com.belrelia.sdk.api.deserializers.opt
import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.api.deserializers.time
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSSafetyIcon
import com.belrelia.sdk.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{id, title, startDate, endDate, doorsOpen, dateOnly, ticketingStatus, venue, ticketBack, safetyBadges, livestream, listingContiguous, ticketingVeritixEventId}`; an unknown status reads as Unknown, no venue
 * as a venue without id.
 */
class EventDeserializer : JsonDeserializer<AXSEvent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSEvent {
        // asJsonObject throws IllegalStateException for anything but a JSON object.
        val event = json.asJsonObject
        // Only id is required. An absent title becomes the empty string, absent dates become
        // AXSTime with no date, and absent flags are false. ticketingStatus is compared with each
        // constant's name exactly, case included. A missing status, or text that matches no name,
        // gives Unknown, and the field is re-read for every constant tried. A missing venue
        // becomes AXSVenue with two empty strings and null, and missing badges become an empty
        // list.
        return AXSEvent(
            id = event.string("id")!!,
            title = event.string("title") ?: "",
            startDateUTC = event.time("startDate"),
            endDate = event.time("endDate"),
            doorsOpenedTimeUTC = event.time("doorsOpen"),
            isDateOnly = event.bool("dateOnly"),
            ticketingStatus = AXSEventTicketingStatus.values().find { it.name == event.string("ticketingStatus") }
                ?: AXSEventTicketingStatus.Unknown,
            venue = event.opt("venue")?.let { context.deserialize<AXSVenue>(it, AXSVenue::class.java) } ?: AXSVenue("", "", null),
            ticketBack = event.string("ticketBack"),
            safetyBadges = event.opt("safetyBadges")?.asJsonArray?.map { context.deserialize<AXSSafetyIcon>(it, AXSSafetyIcon::class.java) }.orEmpty(),
            livestreamEnabled = event.bool("livestream"),
            listingContiguous = event.bool("listingContiguous"),
            ticketingVeritixEventId = event.string("ticketingVeritixEventId"),
        )
    }
}
