/*
 * Forwards each artist lookup unchanged to the Retrofit ArtistsApi, so its suspension and
 * exceptions pass straight through to the caller.
 */
package com.belrelia.sdk.repositories.impl.content.artists

import com.belrelia.sdk.repositories.content.artists.ArtistsRepository

class ArtistsApiRepository(private val api: ArtistsApi) : ArtistsRepository {
    override suspend fun getArtistById(id: String) = api.getArtist(id)
    override suspend fun getEventsForArtist(id: String) = api.getEventsForArtist(id)
}
