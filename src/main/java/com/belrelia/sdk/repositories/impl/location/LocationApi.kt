/*
 * Retrofit endpoints for locations: search by keyword, the location for the caller's IP, and
 * lookup by id.
 */
package com.belrelia.sdk.repositories.impl.location

import com.belrelia.sdk.models.AXSLocation
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationApi {
    @GET("v1/locations")
    suspend fun getLocationsByKeyword(@Query("keyword") keyword: String): List<AXSLocation>

    @GET("v1/locations/ip")
    suspend fun getLocationByIP(): AXSLocation

    @GET("v1/locations/{id}")
    suspend fun getLocationById(@Path("id") id: String): AXSLocation
}
