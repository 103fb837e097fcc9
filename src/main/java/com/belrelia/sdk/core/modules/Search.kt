/*
 * Registers the search dependencies with Koin: use cases are factories, so each lookup builds a
 * new one, while the API and repository are singletons created once and shared by every use case
 * that resolves them.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.search.SearchApi
import com.belrelia.sdk.repositories.impl.search.SearchApiRepository
import com.belrelia.sdk.repositories.search.SearchRepository
import com.belrelia.sdk.usecases.search.SearchArtistsByTerm
import com.belrelia.sdk.usecases.search.SearchByTerm
import com.belrelia.sdk.usecases.search.SearchEventsByTerm
import com.belrelia.sdk.usecases.search.SearchSuggested
import com.belrelia.sdk.usecases.search.SearchVenuesByTerm

import org.koin.dsl.module

val searchModule = module {
	factory { SearchByTerm(get()) }
	factory { SearchSuggested(get()) }
	// Event, artist and venue searches each receive their own new SearchByTerm, because
	// SearchByTerm is also registered as a factory.
	factory { SearchEventsByTerm(get<SearchByTerm>()) }
	factory { SearchArtistsByTerm(get<SearchByTerm>()) }
	factory { SearchVenuesByTerm(get<SearchByTerm>()) }
	
	// The first lambda creates the API from the configured client, the second picks its base URL
	single<SearchApi> {
		buildApi({ retrofit, _ -> retrofit.create(SearchApi::class.java) }, { it.apiUrl })
	}
	// The get() call resolves the single SearchApi above, so the repository and every caller share
	// one API instance.
	single<SearchRepository> { SearchApiRepository(get()) }
}
