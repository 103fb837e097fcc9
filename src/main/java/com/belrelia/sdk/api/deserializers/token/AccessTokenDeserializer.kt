/*
 * Gson deserializer that builds an AXSAccessToken and turns the relative lifetime into an absolute
 * expiry.
 */
package com.belrelia.sdk.api.deserializers.token

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads an OAuth token answer: `{access_token, refresh_token, expires_in (seconds)}`.
 */
class AccessTokenDeserializer : JsonDeserializer<AXSAccessToken> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSAccessToken {
        val token = json.asJsonObject
        // The expiry is the device clock now plus the lifetime in seconds times 1000: expires_in
        // 3600 read at time t gives t + 3,600,000 ms. access_token and expires_in must be present
        // and non-null, while a missing or null refresh_token stays null.
        return AXSAccessToken(
            accessToken = token["access_token"].asString,
            refreshToken = token["refresh_token"]?.takeUnless { it.isJsonNull }?.asString,
            expirationDate = AXSTime(Date(System.currentTimeMillis() + token["expires_in"].asLong * 1000)),
        )
    }
}
