/*
 * Koin factory for the order details view model, built from the order id given as the first
 * injection parameter and an order lookup resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.OrderDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderDetailsViewModelFactory : (Scope, DefinitionParameters) -> OrderDetailsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = OrderDetailsViewModel(
        orderId = parameters.elementAt(0, String::class),
        findOrderById = scope.get()
    )
}
