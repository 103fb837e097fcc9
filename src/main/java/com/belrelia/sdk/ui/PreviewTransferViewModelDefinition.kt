/*
 * Koin definition that builds PreviewTransferViewModel from three caller parameters and three
 * dependencies resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.ui.content.tickets.details.transferred.preview.PreviewTransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreviewTransferViewModelDefinition : Function2<Scope, DefinitionParameters, PreviewTransferViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreviewTransferViewModel {
        // Parameters are read by position: a String, then an Array<String> converted to a List,
        // then an AXSTransferRecipient; the last three arguments are resolved by the types the
        // constructor expects.
        return PreviewTransferViewModel(
            parameters.elementAt(0, String::class),
            parameters.elementAt<Array<String>>(1, Array<String>::class).toList(),
            parameters.elementAt(2, AXSTransferRecipient::class),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
