/*
 * Forwards each location lookup to LocationApi, keeping Retrofit's suspension and exceptions as
 * they are.
 */
package com.belrelia.sdk.repositories.impl.location

import com.belrelia.sdk.repositories.location.LocationRepository

class LocationApiRepository(private val api: LocationApi) : LocationRepository {
    override suspend fun getLocationsByKeyword(keyword: String) = api.getLocationsByKeyword(keyword)
    override suspend fun getLocationByIP() = api.getLocationByIP()
    override suspend fun getLocationById(id: String) = api.getLocationById(id)
}
