/*
 * Koin factory for the ticket-details widget view model, taking one string injection parameter and
 * resolving ten further dependencies from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.template.tickets.details.MobileIdTicketDetailsWidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MobileIdTicketDetailsWidgetViewModelFactory : (Scope, DefinitionParameters) -> MobileIdTicketDetailsWidgetViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MobileIdTicketDetailsWidgetViewModel {
        // The first injection parameter is taken as a String and handed to the view model as its
        // order id, so callers must pass the order id in that position.
        val eid: String = parameters.elementAt(0, String::class)
        return MobileIdTicketDetailsWidgetViewModel(
            orderId = eid,
            mobileIdState = scope.get(),
            config = scope.get(),
            generateDigitalSeatLocatorQR = scope.get(),
            stateHelper = scope.get(),
            refundManager = scope.get(),
            findOrderById = scope.get(),
            getCurrentUserProfile = scope.get(),
            getEventById = scope.get(),
            getLivestreamUrl = scope.get(),
            createUserProfileImage = scope.get()
        )
    }
}
