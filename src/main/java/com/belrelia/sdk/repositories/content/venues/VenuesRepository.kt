/*
 * Suspending fetch of one venue's ticketing details by id.
 */
package com.belrelia.sdk.repositories.content.venues

import com.belrelia.sdk.models.ticketing.AXSTicketingVenue

interface VenuesRepository {
    suspend fun getVenueById(id: String): AXSTicketingVenue
}
