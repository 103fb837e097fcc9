/*
 * Forwards both search calls to SearchApi unchanged, keeping Retrofit's suspension and exceptions.
 */
package com.belrelia.sdk.repositories.impl.search

import com.belrelia.sdk.repositories.search.SearchRepository

class SearchApiRepository(private val api: SearchApi) : SearchRepository {
    override suspend fun search(term: String) = api.search(term)
    override suspend fun searchSuggested(term: String) = api.searchSuggested(term)
}
