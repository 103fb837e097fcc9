/*
 * Hands venue lookups to VenuesApi without change.
 */
package com.belrelia.sdk.repositories.impl.content.venues

import com.belrelia.sdk.repositories.content.venues.VenuesRepository

class VenuesApiRepository(private val api: VenuesApi) : VenuesRepository {
    override suspend fun getVenueById(id: String) = api.getVenue(id)
}
