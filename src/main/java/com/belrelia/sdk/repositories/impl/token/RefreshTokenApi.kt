/*
 * Builds the POST that sends a token's refresh_token to v1/auth/token and reads the answer as a
 * new AXSAccessToken, with failures parsed as AXSAuthorizationApiError.
 */
package com.belrelia.sdk.repositories.impl.token

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.google.gson.Gson

class RefreshTokenApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * Only client_id is added and no Authorization header is set, so the refresh token in the body
     * is the only credential this code sends.
     */
    fun refreshToken(token: AXSAccessToken) = AXSRequest<AXSAccessToken, AXSAuthorizationApiError>(
        url = buildVersionUrl(ApiType.Unified, ENDPOINT_TOKEN, API_VERSION),
        httpMethod = AXSRequest.Method.POST,
        body = toJson(mapOf("refresh_token" to token.refreshToken)),
        parser = jsonParser(AXSAccessToken::class.java),
        errorParser = errorParser()
    ).addRequiredParameters()

    private companion object {
        const val API_VERSION = "v1"
        const val ENDPOINT_TOKEN = "auth/token"
    }
}
