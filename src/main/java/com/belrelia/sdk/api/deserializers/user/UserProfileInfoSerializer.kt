/*
 * Gson serializer for a profile update that builds the JSON object one field at a time, so a field
 * left null is omitted from the body rather than written as null.
 */
package com.belrelia.sdk.api.deserializers.user

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes only the fields of the update that are set, in the profile answer's names.
 */
class UserProfileInfoSerializer : JsonSerializer<ProfileUpdateInfo> {
    override fun serialize(src: ProfileUpdateInfo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            src.firstName?.let { addProperty("firstName", it) }
            src.lastName?.let { addProperty("lastName", it) }
            src.email?.let { addProperty("email", it) }
            // Nested values go through context and use whatever serializer Gson has for their
            // types.
            src.location?.let { add("location", context.serialize(it)) }
            src.isMarketingConsent?.let { addProperty("marketingConsent", it) }
            // The two accepted URLs go out as privacyPolicyUrl and termsUrl, not under the model's
            // field names.
            src.acceptedPrivacyPolicyUrl?.let { addProperty("privacyPolicyUrl", it) }
            src.acceptedTermsUrl?.let { addProperty("termsUrl", it) }
            // The social object is written only when at least one account is set. With only
            // facebookInfo set, the result is social {facebook: …} with no blizzard key.
            if (src.facebookInfo != null || src.blizzardInfo != null) {
                add("social", JsonObject().apply {
                    src.facebookInfo?.let { add("facebook", context.serialize(it)) }
                    src.blizzardInfo?.let { add("blizzard", context.serialize(it)) }
                })
            }
        }
}
