/*
 * Runs the combined term search and keeps only its artists list, passing the search error through
 * unchanged. A result with no data gives null artists.
 */
package com.belrelia.sdk.usecases.search

import com.belrelia.sdk.models.AXSArtist
import com.belrelia.sdk.usecases.base.AsyncUseCase

class SearchArtistsByTerm(
    private val searchByTerm: SearchByTerm
) : AsyncUseCase<SearchByTerm.Request, List<AXSArtist>>() {

    override suspend fun execute(request: SearchByTerm.Request): Result<List<AXSArtist>> {
        val result = searchByTerm(request)
        return Result(result.data?.artists, result.error)
    }
}
