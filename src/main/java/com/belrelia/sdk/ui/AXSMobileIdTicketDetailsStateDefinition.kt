/*
 * Koin definition that builds an AXSMobileIdTicketDetailsState with no arguments; the scope and
 * any passed parameters are ignored.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.template.tickets.details.AXSMobileIdTicketDetailsState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AXSMobileIdTicketDetailsStateDefinition : Function2<Scope, DefinitionParameters, AXSMobileIdTicketDetailsState> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AXSMobileIdTicketDetailsState {
        // Each invoke constructs a fresh state object.
        return AXSMobileIdTicketDetailsState()
    }
}
