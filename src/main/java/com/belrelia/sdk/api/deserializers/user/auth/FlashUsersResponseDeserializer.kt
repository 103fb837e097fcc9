/*
 * Flattens each entry of the members array into an AXSFlashUserProfileInfo. The ids, token and
 * region come from the member itself, and the email and names come from its nested preferences
 * object.
 */
package com.belrelia.sdk.api.deserializers.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserProfileInfo
import com.belrelia.sdk.repositories.impl.user.auth.FlashSeatsPreferencesResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the `members` array of the flash accounts answer; each member carries its profile under `preferences`.
 */
class FlashUsersResponseDeserializer : JsonDeserializer<FlashSeatsPreferencesResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FlashSeatsPreferencesResponse {
        // A missing members array makes the map below throw NullPointerException; an empty one
        // gives an empty list.
        val members = json.asJsonObject.getAsJsonArray("members")
        return FlashSeatsPreferencesResponse(members.map { element ->
            val member = element.asJsonObject
            // Every field below is required. A missing key yields null, and the accessor call on
            // it throws. A missing preferences object fails at the first preference read.
            val preferences = member.getAsJsonObject("preferences")
            AXSFlashUserProfileInfo(
                memberId = member["memberId"].asLong,
                mobileId = member["mobileId"].asLong,
                token = member["token"].asString,
                regionId = member["regionId"].asString,
                email = preferences["email"].asString,
                firstName = preferences["firstName"].asString,
                lastName = preferences["lastName"].asString,
            )
        })
    }
}
