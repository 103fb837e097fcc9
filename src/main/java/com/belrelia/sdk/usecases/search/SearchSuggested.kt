/*
 * Fetches suggested search strings for a term from the repository, wrapped through apiResult. The
 * term is passed unchanged, with no length or emptiness check.
 */
package com.belrelia.sdk.usecases.search

import com.belrelia.sdk.repositories.search.SearchRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class SearchSuggested(
    private val repository: SearchRepository
) : AsyncUseCase<SearchSuggested.Request, List<String>>() {

    override suspend fun execute(request: Request) = apiResult { repository.searchSuggested(request.term) }

    data class Request(val term: String)
}
