/*
 * Koin definition for PreviewTransferResultViewModel; it takes no dependencies, so the scope and
 * parameters go unused and each invoke constructs a new instance.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.transferred.preview.PreviewTransferResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreviewTransferResultViewModelDefinition : Function2<Scope, DefinitionParameters, PreviewTransferResultViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreviewTransferResultViewModel {
        return PreviewTransferResultViewModel()
    }
}
