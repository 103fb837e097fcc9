/*
 * Builds a YourTicketsViewModel for Koin from getCurrentUserProfile, getCurrentRegion and
 * getSupportedLocales, each resolved from the scope by type. It never reads the definition
 * parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.YourTicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object YourTicketsViewModelDefinition : (Scope, DefinitionParameters) -> YourTicketsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): YourTicketsViewModel =
        YourTicketsViewModel(
            getCurrentUserProfile = scope.get(),
            getCurrentRegion = scope.get(),
            getSupportedLocales = scope.get()
        )
}
