/*
 * Suspending lookups of one artist by id and of the events for an artist id.
 */
package com.belrelia.sdk.repositories.content.artists

import com.belrelia.sdk.models.AXSArtist
import com.belrelia.sdk.models.AXSEvent

interface ArtistsRepository {
    suspend fun getArtistById(id: String): AXSArtist
    suspend fun getEventsForArtist(id: String): List<AXSEvent>
}
