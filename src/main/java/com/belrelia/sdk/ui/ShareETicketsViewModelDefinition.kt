/*
 * Koin definition that builds ShareETicketsViewModel from a caller String, one dependency from the
 * scope and the email pattern provider.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.share.ShareETicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareETicketsViewModelDefinition : Function2<Scope, DefinitionParameters, ShareETicketsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareETicketsViewModel {
        // EmailRegexpProvider is passed in directly rather than resolved from the scope, so it
        // needs no Koin registration.
        return ShareETicketsViewModel(
            parameters.elementAt(0, String::class),
            scope.get(),
            EmailRegexpProvider
        )
    }
}
