/*
 * Builds POST requests for the identity endpoints on the unified API host. All three public calls
 * share post, which turns the payload into JSON with Gson, adds client_id and reads the answer as
 * a JSON object. Only an explicit success false makes the parser throw; a missing field passes,
 * and so does an empty answer, for which Gson gives null.
 */
package com.belrelia.sdk.repositories.impl.identity

import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.InputStreamReader

class IdentityApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * The payload is typed Any because post only needs Gson to serialize it; IdentityApiRepository
     * passes an AXSIdentity here.
     */
    fun updateIdentity(identity: Any) = post(ENDPOINT_IDENTITY, identity)

    fun linkIdentity(identity: Any) = post(ENDPOINT_NAMED_IDENTITY, identity)

    /**
     * Used by both location reports of IdentityApiRepository, which differ only in the map they
     * build.
     */
    fun postLocation(payload: Any) = post(ENDPOINT_LOCATION, payload)

    /**
     * An answer is a success unless it says `"success": false`.
     */
    private fun post(endpoint: String, payload: Any) = AXSRequest<Unit, AXSApiError>(
        url = buildVersionUrl(ApiType.Unified, endpoint, API_VERSION),
        httpMethod = AXSRequest.Method.POST,
        body = toJson(payload),
        parser = { stream ->
            val answer = gson.fromJson(InputStreamReader(stream), JsonObject::class.java)
            check(answer?.get("success")?.asBoolean != false) { "The identity was refused" }
        },
        errorParser = errorParser()
    ).addRequiredParameters()

    private companion object {
        const val API_VERSION = "v1"
        const val ENDPOINT_IDENTITY = "identity"
        const val ENDPOINT_NAMED_IDENTITY = "identity/named"
        const val ENDPOINT_LOCATION = "identity/location"
    }
}
