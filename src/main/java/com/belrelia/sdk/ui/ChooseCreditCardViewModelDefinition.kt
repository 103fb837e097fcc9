/*
 * Koin definition for ChooseCreditCardViewModel: three positional parameters come from the caller,
 * and the remaining three constructor arguments are resolved from the scope by the types the
 * constructor expects.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.sell.SellOptions
import com.belrelia.sdk.ui.content.tickets.sell.cards.ChooseCreditCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChooseCreditCardViewModelDefinition : Function2<Scope, DefinitionParameters, ChooseCreditCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChooseCreditCardViewModel {
        return ChooseCreditCardViewModel(
            parameters.elementAt(0, String::class),
            parameters.elementAt(1, SellOptions::class),
            parameters.elementAt<Array<String>>(2, Array<String>::class).toList(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
