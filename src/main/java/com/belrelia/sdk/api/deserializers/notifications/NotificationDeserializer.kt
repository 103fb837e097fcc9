/*
 * Gson deserializer that builds one inbox notification, using the shared optional-field readers.
 */
package com.belrelia.sdk.api.deserializers.notifications

import com.belrelia.sdk.api.deserializers.bool
import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.api.deserializers.time
import com.belrelia.sdk.models.AXSInboxNotification
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{id, title, message, imageUrl, createdAt, read}`
 */
class NotificationDeserializer : JsonDeserializer<AXSInboxNotification> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSInboxNotification {
        // asJsonObject throws IllegalStateException if the element is not a JSON object.
        val n = json.asJsonObject
        // Only id is required: a missing or null id fails on !!. Other absent strings stay null, a
        // missing read flag is false, and a missing createdAt gives an AXSTime with no date.
        return AXSInboxNotification(
            id = n.string("id")!!,
            title = n.string("title"),
            message = n.string("message"),
            imageUrl = n.string("imageUrl"),
            createdAt = n.time("createdAt"),
            read = n.bool("read"),
        )
    }
}
