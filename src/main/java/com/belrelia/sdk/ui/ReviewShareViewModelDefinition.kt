/*
 * Koin definition that builds ReviewShareViewModel from five positional caller parameters plus two
 * dependencies taken from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.share.review.ReviewShareViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReviewShareViewModelDefinition : Function2<Scope, DefinitionParameters, ReviewShareViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewShareViewModel {
        // Expected order is String, Array<String>, then three Strings; the array becomes a List,
        // and the three trailing Strings are told apart only by index, so swapping them would not
        // be caught by the type lookup.
        return ReviewShareViewModel(
            parameters.elementAt(0, String::class),
            parameters.elementAt<Array<String>>(1, Array<String>::class).toList(),
            parameters.elementAt(2, String::class),
            parameters.elementAt(3, String::class),
            parameters.elementAt(4, String::class),
            scope.get(),
            scope.get()
        )
    }
}
