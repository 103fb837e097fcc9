/*
 * Koin definition for ReviewTransferViewModel, built from two caller-supplied Strings plus two
 * dependencies resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.transferred.review.ReviewTransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReviewTransferViewModelDefinition : Function2<Scope, DefinitionParameters, ReviewTransferViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewTransferViewModel {
        // Both parameters are Strings read at index 0 and 1, so callers must keep their order; a
        // swap would not be caught by the type lookup.
        return ReviewTransferViewModel(
            parameters.elementAt(0, String::class),
            parameters.elementAt(1, String::class),
            scope.get(),
            scope.get()
        )
    }
}
