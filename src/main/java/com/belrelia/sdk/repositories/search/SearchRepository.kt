/*
 * Suspending full search, or suggested term strings, for a term.
 */
package com.belrelia.sdk.repositories.search

import com.belrelia.sdk.models.search.AXSSearchResults

interface SearchRepository {
    suspend fun search(term: String): AXSSearchResults
    suspend fun searchSuggested(term: String): List<String>
}
