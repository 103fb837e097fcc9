/*
 * Koin definition for SellTicketsViewModel, which takes one caller String at index 0; the other
 * five constructor arguments are resolved from the scope by type.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.sell.SellTicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SellTicketsViewModelDefinition : Function2<Scope, DefinitionParameters, SellTicketsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SellTicketsViewModel {
        return SellTicketsViewModel(
            parameters.elementAt(0, String::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
