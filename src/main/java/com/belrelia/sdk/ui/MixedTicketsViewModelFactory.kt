/*
 * Koin factory for the mixed-tickets view model: the order id is the first injection parameter and
 * the order lookup comes from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.mixed.MixedTicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MixedTicketsViewModelFactory : (Scope, DefinitionParameters) -> MixedTicketsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MixedTicketsViewModel(
        orderId = parameters.elementAt(0, String::class),
        findOrderById = scope.get()
    )
}
