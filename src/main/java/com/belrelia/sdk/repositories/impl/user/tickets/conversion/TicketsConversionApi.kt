/*
 * Builds the two authorized requests of the conversion endpoint: a POST that starts converting
 * tickets and a GET that reports their status. Both use one URL built from userId and orderNumber.
 * The ticket ids go in the JSON body of the POST and in a comma-joined query parameter of the GET.
 */
package com.belrelia.sdk.repositories.impl.user.tickets.conversion

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.user.tickets.conversion.AXSCheckConversionStatusResponse
import com.belrelia.sdk.api.models.user.tickets.conversion.AXSConvertTicketsResponse
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson

/**
 * Converting paper or e-tickets of an order into mobile-id (flash) tickets.
 */
internal class TicketsConversionApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    fun convert(userId: String, orderNumber: String, contextId: String, ticketIds: List<String>) = addAuthorization(
        AXSRequest<AXSConvertTicketsResponse, AXSAuthorizationApiError>(
            url = buildVersionUrl(ApiType.Unified, ENDPOINT_CONVERSION, API_VERSION, userId, orderNumber),
            httpMethod = AXSRequest.Method.POST,
            body = toJson(mapOf("contextId" to contextId, "ticketIds" to ticketIds)),
            parser = jsonParser(AXSConvertTicketsResponse::class.java),
            errorParser = errorParser()
        ).addRequiredParameters()
    )

    /**
     * No httpMethod is given, so this request uses AXSRequest's default method.
     */
    fun checkStatus(userId: String, orderNumber: String, ticketIds: List<String>) = addAuthorization(
        AXSRequest<AXSCheckConversionStatusResponse, AXSAuthorizationApiError>(
            url = buildVersionUrl(ApiType.Unified, ENDPOINT_CONVERSION, API_VERSION, userId, orderNumber),
            parser = jsonParser(AXSCheckConversionStatusResponse::class.java),
            errorParser = errorParser()
        ).addRequiredParameters().apply { queryParameters["ticketIds"] = ticketIds.joinToString(",") }
    )

    private companion object {
        const val API_VERSION = "v1"
        // The two %s placeholders line up with the userId and orderNumber passed after
        // API_VERSION.
        const val ENDPOINT_CONVERSION = "users/%s/orders/%s/conversion"
    }
}
