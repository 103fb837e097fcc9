/*
 * Builds the authorized GET for a user's order history. The date and status filters are added as
 * query parameters, and a cache directive is added as a header.
 */
package com.belrelia.sdk.repositories.impl.user.tickets.orderhistory

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson
import java.util.Date

internal class OrderHistoryApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * The user's orders of events since [date], with only the tickets in [statuses] when given.
     */
    fun getOrderHistory(userId: String, date: Date, statuses: List<AXSTicket.Status>?, ignoreCache: Boolean) =
        addAuthorization(
            AXSRequest<AXSOrderHistory, AXSAuthorizationApiError>(
                url = buildVersionUrl(ApiType.Unified, ENDPOINT_ORDERS, API_VERSION, userId),
                parser = jsonParser(AXSOrderHistory::class.java),
                errorParser = errorParser()
            ).addRequiredParameters().apply {
                // The date is sent as epoch milliseconds; one second after the epoch becomes
                // "1000".
                queryParameters["since"] = date.time.toString()
                // Null statuses leave the parameter out. A list becomes the statuses' codes joined
                // by commas, and an empty list sends an empty value.
                statuses?.let { queryParameters["statuses"] = it.joinToString(",") { status -> status.code.toString() } }
                // Standard HTTP no-cache asks caches to revalidate rather than serve a stored
                // response; when false the header is not set at all.
                if (ignoreCache) headers[HEADER_CACHE_CONTROL] = NO_CACHE
            }
        )

    private companion object {
        const val API_VERSION = "v1"
        const val ENDPOINT_ORDERS = "users/%s/orders"
        const val HEADER_CACHE_CONTROL = "Cache-Control"
        const val NO_CACHE = "no-cache"
    }
}
