/*
 * Koin factory for the outbox view model: the order id is the first injection parameter, and the
 * order, event, profile and order-history lookups come from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.outbox.OutboxViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OutboxViewModelFactory : (Scope, DefinitionParameters) -> OutboxViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = OutboxViewModel(
        orderId = parameters.elementAt(0, String::class),
        findOrderById = scope.get(),
        getCurrentUserProfile = scope.get(),
        getEventById = scope.get(),
        orderHistoryUpdateDateUseCase = scope.get()
    )
}
