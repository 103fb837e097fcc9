/*
 * Builds the request for the supported locales on the unified host, with the answer read as
 * AXSLegalData through Gson.
 */
package com.belrelia.sdk.repositories.impl.locales

import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson

class LocalesApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * No httpMethod is passed, so AXSRequest's default applies; the request gets client_id but no
     * bearer token, and its URL ends in v1/locales.
     */
    fun getSupportedLocales() = AXSRequest<AXSLegalData, AXSApiError>(
        url = buildVersionUrl(ApiType.Unified, ENDPOINT_LOCALES, API_VERSION),
        parser = jsonParser(AXSLegalData::class.java),
        errorParser = errorParser()
    ).addRequiredParameters()

    private companion object {
        const val API_VERSION = "v1"
        const val ENDPOINT_LOCALES = "locales"
    }
}
