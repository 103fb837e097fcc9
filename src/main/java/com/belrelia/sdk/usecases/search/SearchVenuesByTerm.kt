/*
 * Runs the combined term search and keeps only its venues list, passing the search error through
 * unchanged. A result with no data gives null venues.
 */
package com.belrelia.sdk.usecases.search

import com.belrelia.sdk.models.AXSVenue
import com.belrelia.sdk.usecases.base.AsyncUseCase

class SearchVenuesByTerm(
    private val searchByTerm: SearchByTerm
) : AsyncUseCase<SearchByTerm.Request, List<AXSVenue>>() {

    override suspend fun execute(request: SearchByTerm.Request): Result<List<AXSVenue>> {
        val result = searchByTerm(request)
        return Result(result.data?.venues, result.error)
    }
}
