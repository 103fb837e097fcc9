/*
 * Builds an AddCreditCardViewModel for Koin. The caller must pass the credentials string as the
 * first definition parameter. The other four constructor arguments are resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.sell.cards.add.AddCreditCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddCreditCardViewModelDefinition : (Scope, DefinitionParameters) -> AddCreditCardViewModel {
    /**
     * Each scope.get() infers its type from the matching constructor parameter, so a definition
     * for that type must be registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddCreditCardViewModel =
        AddCreditCardViewModel(
            credentials = parameters.elementAt(0, String::class),
            findOrderById = scope.get(),
            getUser = scope.get(),
            getCountries = scope.get(),
            addCreditCard = scope.get()
        )
}
