/*
 * Lists an artist's events, reusing GetArtistById.Request for the id. HTTP and IO failures become
 * an error, and an empty list still counts as success.
 */
package com.belrelia.sdk.usecases.content.artists

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.repositories.content.artists.ArtistsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetEventsForArtist(
    private val repository: ArtistsRepository
) : AsyncUseCase<GetArtistById.Request, List<AXSEvent>>() {

    override suspend fun execute(request: GetArtistById.Request) = apiResult { repository.getEventsForArtist(request.artistId) }
}
