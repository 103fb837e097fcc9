/*
 * Gson deserializer that turns the count answer into a NotificationsCountResponse.
 */
package com.belrelia.sdk.api.deserializers.notifications

import com.belrelia.sdk.api.deserializers.long
import com.belrelia.sdk.repositories.impl.notifications.NotificationsCountResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{count}`
 */
class NotificationsCountDeserializer : JsonDeserializer<NotificationsCountResponse> {
    /**
     * A missing or null count reads as 0. The long is narrowed with toInt, so a count beyond the
     * Int range wraps.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NotificationsCountResponse =
        NotificationsCountResponse(json.asJsonObject.long("count")?.toInt() ?: 0)
}
