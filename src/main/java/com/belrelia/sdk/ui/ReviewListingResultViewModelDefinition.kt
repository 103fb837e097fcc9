/*
 * Defines how Koin builds a ReviewListingResultViewModel. The view model has no constructor
 * arguments, so this factory never reads the scope or the definition parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.listed.review.ReviewListingResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReviewListingResultViewModelDefinition : (Scope, DefinitionParameters) -> ReviewListingResultViewModel {
    /**
     * Takes no parameters; anything passed in parameters is ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewListingResultViewModel =
        ReviewListingResultViewModel()
}
