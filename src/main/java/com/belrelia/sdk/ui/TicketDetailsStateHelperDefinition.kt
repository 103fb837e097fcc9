/*
 * Builds a TicketDetailsStateHelper for Koin using only dependencies resolved from the scope:
 * getSellStartDate, getTransferStartDate, refundManager, getOrderHistoryUpdateDate and config.
 * This factory never reads the definition parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsStateHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TicketDetailsStateHelperDefinition: (Scope, DefinitionParameters) -> TicketDetailsStateHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TicketDetailsStateHelper =
        TicketDetailsStateHelper(
            getSellStartDate = scope.get(),
            getTransferStartDate = scope.get(),
            refundManager = scope.get(),
            getOrderHistoryUpdateDate = scope.get(),
            config = scope.get()
        )
}
