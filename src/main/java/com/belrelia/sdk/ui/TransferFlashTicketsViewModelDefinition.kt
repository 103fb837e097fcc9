/*
 * Koin definition for TransferFlashTicketsViewModel: one caller String at index 0, three
 * dependencies resolved from the scope by type, and the email pattern provider.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.transfer.TransferFlashTicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferFlashTicketsViewModelDefinition : Function2<Scope, DefinitionParameters, TransferFlashTicketsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransferFlashTicketsViewModel {
        // The provider object is passed as the last argument directly, not looked up in the scope.
        return TransferFlashTicketsViewModel(
            parameters.elementAt(0, String::class),
            scope.get(),
            scope.get(),
            scope.get(),
            EmailRegexpProvider
        )
    }
}
