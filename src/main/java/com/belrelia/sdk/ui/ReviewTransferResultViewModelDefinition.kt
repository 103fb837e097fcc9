/*
 * Koin definition for ReviewTransferResultViewModel; it needs no dependencies, so the scope and
 * parameters are unused and each invoke returns a new instance.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.transferred.review.ReviewTransferResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReviewTransferResultViewModelDefinition : Function2<Scope, DefinitionParameters, ReviewTransferResultViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewTransferResultViewModel {
        return ReviewTransferResultViewModel()
    }
}
