/*
 * Koin factory for the e-ticket view model of one order: the order id comes from the injection
 * parameters, while all nine collaborators are resolved from the scope by the type each
 * constructor argument expects.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.eticket.ETicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ETicketsViewModelFactory : (Scope, DefinitionParameters) -> ETicketsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ETicketsViewModel(
        orderId = parameters.elementAt(0, String::class),
        covidManager = scope.get(),
        generateETicketQR = scope.get(),
        revokeETicket = scope.get(),
        stateHelper = scope.get(),
        refundManager = scope.get(),
        findOrderById = scope.get(),
        getCurrentUserProfile = scope.get(),
        getEventById = scope.get(),
        getLivestreamUrl = scope.get()
    )
}
