/*
 * Retrofit search endpoints: full results for a term, and suggested search strings for a term.
 */
package com.belrelia.sdk.repositories.impl.search

import com.belrelia.sdk.models.search.AXSSearchResults
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("v1/search")
    suspend fun search(@Query("term") term: String): AXSSearchResults

    @GET("v1/search/suggested")
    suspend fun searchSuggested(@Query("term") term: String): List<String>
}
