/*
 * Searches the repository for one term and wraps the answer through apiResult. The artists, events
 * and venues use cases each call this and keep one of its lists.
 */
package com.belrelia.sdk.usecases.search

import com.belrelia.sdk.models.search.AXSSearchResults
import com.belrelia.sdk.repositories.search.SearchRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class SearchByTerm(
    private val repository: SearchRepository
) : AsyncUseCase<SearchByTerm.Request, AXSSearchResults>() {

    /**
     * The term is passed as given, with no trimming or empty check here.
     */
    override suspend fun execute(request: Request) = apiResult { repository.search(request.term) }

    data class Request(val term: String)
}
