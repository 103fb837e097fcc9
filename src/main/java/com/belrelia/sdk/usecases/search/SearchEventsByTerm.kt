/*
 * Runs the combined term search and keeps only its events list, passing the search error through
 * unchanged. A result with no data gives null events.
 */
package com.belrelia.sdk.usecases.search

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.usecases.base.AsyncUseCase

class SearchEventsByTerm(
    private val searchByTerm: SearchByTerm
) : AsyncUseCase<SearchByTerm.Request, List<AXSEvent>>() {

    override suspend fun execute(request: SearchByTerm.Request): Result<List<AXSEvent>> {
        val result = searchByTerm(request)
        return Result(result.data?.events, result.error)
    }
}
