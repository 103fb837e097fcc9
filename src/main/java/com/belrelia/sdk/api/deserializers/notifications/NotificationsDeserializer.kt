/*
 * Gson deserializer that turns the notifications answer into a NotificationsResponse holding the
 * list of notifications.
 */
package com.belrelia.sdk.api.deserializers.notifications

import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.repositories.impl.notifications.NotificationsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{notifications: [notification]}`
 */
class NotificationsDeserializer : JsonDeserializer<NotificationsResponse> {
    /**
     * Each element goes back through context, so whichever deserializer Gson has for
     * AXSInboxNotification reads it. A missing notifications array makes map throw
     * NullPointerException, while an empty one gives an empty list.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NotificationsResponse =
        NotificationsResponse(
            json.asJsonObject.getAsJsonArray("notifications")
                .map { context.deserialize<AXSInboxNotification>(it, AXSInboxNotification::class.java) }
        )
}
