/*
 * Builds a ReviewListingViewModel for Koin. The first two definition parameters are read as
 * strings, credentials first and eventId second, so swapping them at the call site mixes the
 * values up. Four dependencies are resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.listed.review.ReviewListingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReviewListingViewModelDefinition : (Scope, DefinitionParameters) -> ReviewListingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewListingViewModel = ReviewListingViewModel(
        credentials = parameters.elementAt(0, String::class),
        eventId = parameters.elementAt(1, String::class),
        retractListing = scope.get(),
        getSellerFees = scope.get(),
        findOrderById = scope.get(),
        getCurrentRegion = scope.get()
    )

}
