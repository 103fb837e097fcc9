/*
 * Koin definition for SellTicketsResultViewModel that ignores the scope and parameters and
 * constructs a new instance on each invoke.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.sell.SellTicketsResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SellTicketsResultViewModelDefinition : Function2<Scope, DefinitionParameters, SellTicketsResultViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SellTicketsResultViewModel {
        return SellTicketsResultViewModel()
    }
}
