/*
 * Builds an UpcomingEventViewModel for Koin from getMostActualEvent and isUserAuthorized, both
 * resolved from the scope. It never reads the definition parameters, so any values a caller passes
 * are ignored.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.upcoming.UpcomingEventViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpcomingEventViewModelDefinition : (Scope, DefinitionParameters) -> UpcomingEventViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpcomingEventViewModel =
        UpcomingEventViewModel(
            getMostActualEvent = scope.get(),
            isUserAuthorized = scope.get()
        )
}
