/*
 * Builds a PreviewListingViewModel for Koin from five positional definition parameters and five
 * dependencies resolved from the scope. Callers must pass the parameters in exactly the order they
 * are read here.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSCreditCard
import com.belrelia.sdk.ui.content.tickets.details.listed.preview.PreviewListingViewModel
import com.belrelia.sdk.ui.content.tickets.sell.SellOptions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreviewListingViewModelDefinition : (Scope, DefinitionParameters) -> PreviewListingViewModel {
    /**
     * Zones and payment methods arrive as string arrays and are copied into lists. Passing
     * arrayOf("A", "B") as the fourth value gives zones equal to [A, B]. The fifth value fills
     * paymentMethods the same way.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreviewListingViewModel =
        PreviewListingViewModel(
            credentials = parameters.elementAt(0, String::class),
            options = parameters.elementAt(1, SellOptions::class),
            creditCard = parameters.elementAt(2, AXSCreditCard::class),
            zones = parameters.elementAt<Array<String>>(3, Array<String>::class).toList(),
            paymentMethods = parameters.elementAt<Array<String>>(4, Array<String>::class).toList(),
            listTicketsForSale = scope.get(),
            getSellerFees = scope.get(),
            findOrderById = scope.get(),
            getLocale = scope.get(),
            timeProvider = scope.get()
        )
}
