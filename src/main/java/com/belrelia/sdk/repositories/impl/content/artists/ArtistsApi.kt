/*
 * Retrofit endpoints for artists; an artist's events come from the general v1/events path,
 * filtered by the artistId query parameter.
 */
package com.belrelia.sdk.repositories.impl.content.artists

import com.belrelia.sdk.models.AXSArtist
import com.belrelia.sdk.models.AXSEvent
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ArtistsApi {
    @GET("v1/artists/{id}")
    suspend fun getArtist(@Path("id") id: String): AXSArtist

    @GET("v1/events")
    suspend fun getEventsForArtist(@Query("artistId") id: String): List<AXSEvent>
}
