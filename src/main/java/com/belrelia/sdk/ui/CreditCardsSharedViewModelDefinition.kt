package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.sell.cards.CreditCardsSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreditCardsSharedViewModelDefinition : (Scope, DefinitionParameters) -> CreditCardsSharedViewModel {
    /**
     * Takes no parameters; any values a caller passes in parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreditCardsSharedViewModel =
        CreditCardsSharedViewModel()
}
