/*
 * Builds the profile answer field by field. Nested location, social accounts, flash seat users and
 * phone are handed to whatever deserializers the Gson context has registered for their types.
 */
package com.belrelia.sdk.api.deserializers.user

import com.belrelia.sdk.api.models.user.UserPreferenceResponse
import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.AXSUserProfile
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads the profile answer: `{id, email, firstName, lastName, location?, marketingConsent?, social{facebook?, blizzard?},
 * flashSeats[], attributes{},
 * phone{id, number, countryCode}?, hasPassword}`.
 */
class UserPreferenceResponseDeserializer : JsonDeserializer<UserPreferenceResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserPreferenceResponse {
        val profile = json.asJsonObject
        // getAsJsonObject returns null for a missing social key, so the safe calls below leave
        // both social accounts null. A social value that is not an object throws
        // ClassCastException.
        val social = profile.getAsJsonObject("social")
        // id, email, firstName, lastName and hasPassword must be present and non-null, or reading
        // throws. An absent or null flashSeats or attributes gives an empty list or map, and every
        // other optional field stays null. Each attribute value is read with asString, so an
        // attribute whose value is an object throws; for example {"tier":"gold"} gives the map
        // tier to gold.
        return UserPreferenceResponse(
            id = profile["id"].asString,
            email = profile["email"].asString,
            firstName = profile["firstName"].asString,
            lastName = profile["lastName"].asString,
            location = profile.optional("location")?.let { context.deserialize(it, AXSUserProfile.Location::class.java) },
            isMarketingConsent = profile.optional("marketingConsent")?.asBoolean,
            facebookInfo = social?.optional("facebook")?.let { context.deserialize(it, AXSUserProfile.Social::class.java) },
            blizzardInfo = social?.optional("blizzard")?.let { context.deserialize(it, AXSUserProfile.Social::class.java) },
            flashUsers = profile.optional("flashSeats")?.asJsonArray
                ?.map { context.deserialize<AXSFlashUserInfo>(it, AXSFlashUserInfo::class.java) } ?: emptyList(),
            attributes = profile.optional("attributes")?.asJsonObject?.entrySet()
                ?.associate { it.key to it.value.asString } ?: emptyMap(),
            phone = profile.optional("phone")?.let { context.deserialize(it, AXSAccountPhoneNumber::class.java) },
            hasPassword = profile["hasPassword"].asBoolean,
        )
    }

    /**
     * A private copy of the shared reader: an absent key and a JSON null both read as null.
     */
    private fun JsonObject.optional(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }
}
