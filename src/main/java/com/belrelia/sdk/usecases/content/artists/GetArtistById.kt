/*
 * Fetches one artist by id from the repository. apiResult turns HTTP and IO failures into an error
 * result, while other exceptions still propagate.
 */
package com.belrelia.sdk.usecases.content.artists

import com.belrelia.sdk.models.AXSArtist
import com.belrelia.sdk.repositories.content.artists.ArtistsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetArtistById(
    private val repository: ArtistsRepository
) : AsyncUseCase<GetArtistById.Request, AXSArtist>() {

    override suspend fun execute(request: Request) = apiResult { repository.getArtistById(request.artistId) }

    data class Request(val artistId: String)
}
