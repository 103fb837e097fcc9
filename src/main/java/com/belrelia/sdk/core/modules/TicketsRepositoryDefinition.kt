/*
 * Koin definition that assembles the tickets repository. It resolves the four ticket APIs created
 * by the neighbouring definitions, plus a CacheManager, from the same scope. It returns the
 * concrete TicketsApiRepository typed as the TicketsRepository interface, so anything asking Koin
 * for TicketsRepository receives this implementation.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.repositories.impl.user.tickets.TicketsApi
import com.belrelia.sdk.repositories.impl.user.tickets.TicketsApiRepository
import com.belrelia.sdk.repositories.impl.user.tickets.conversion.TicketsConversionApi
import com.belrelia.sdk.repositories.impl.user.tickets.listing.ListingApi
import com.belrelia.sdk.repositories.impl.user.tickets.orderhistory.OrderHistoryApi
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TicketsRepositoryDefinition : (Scope, DefinitionParameters) -> TicketsRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): TicketsRepository {
        // All five dependencies are resolved before construction, so Koin's get fails here if any
        // of them is not registered.
        val api = scope.get<TicketsApi>()
        val listingApi = scope.get<ListingApi>()
        val orderHistoryApi = scope.get<OrderHistoryApi>()
        val conversionApi = scope.get<TicketsConversionApi>()
        val manager = scope.get<CacheManager>()
        // Arguments are positional: tickets API, listing, order history, conversion, then the
        // cache manager.
        return TicketsApiRepository(api, listingApi, orderHistoryApi, conversionApi, manager)
    }
}
