/*
 * Retrofit endpoint fetching one venue by id from v1/venues/{id}.
 */
package com.belrelia.sdk.repositories.impl.content.venues

import com.belrelia.sdk.models.ticketing.AXSTicketingVenue
import retrofit2.http.GET
import retrofit2.http.Path

interface VenuesApi {
    @GET("v1/venues/{id}")
    suspend fun getVenue(@Path("id") id: String): AXSTicketingVenue
}
