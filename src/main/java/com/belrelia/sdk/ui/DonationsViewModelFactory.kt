/*
 * Koin factory that builds the donations view model for one order, taking the order id from the
 * injection parameters and every other dependency from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.details.donations.DonationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DonationsViewModelFactory : (Scope, DefinitionParameters) -> DonationsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DonationsViewModel(
        orderId = parameters.elementAt(0, String::class),
        findOrderById = scope.get(),
        requestDonation = scope.get(),
        getDonationPageUrl = scope.get()
    )
}
