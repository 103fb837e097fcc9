/*
 * Builds a TicketDetailsHelper for Koin from two positional definition parameters, a Context first
 * and a SideActionHandler second. Three further dependencies are resolved from the scope.
 */
package com.belrelia.sdk.ui

import android.content.Context
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TicketDetailsHelperDefinition : (Scope, DefinitionParameters) -> TicketDetailsHelper {
    /**
     * The definition parameters are read by index, so a caller that passes the handler before the
     * context hands each constructor argument the wrong type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TicketDetailsHelper =
        TicketDetailsHelper(
            context = parameters.elementAt(0, Context::class),
            sideActionHandler = parameters.elementAt(1, TicketDetailsHelper.SideActionHandler::class),
            getHelpUrlForOrder = scope.get(),
            isRefundDeadlineSupported = scope.get(),
            getMostImportantRefund = scope.get()
        )
}
