/*
 * Suspending lookups of an AXSLocation by keyword, by IP with no argument, or by id.
 */
package com.belrelia.sdk.repositories.location

import com.belrelia.sdk.models.AXSLocation

interface LocationRepository {
    suspend fun getLocationsByKeyword(keyword: String): List<AXSLocation>
    suspend fun getLocationByIP(): AXSLocation
    suspend fun getLocationById(id: String): AXSLocation
}
