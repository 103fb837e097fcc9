/*
 * A Koin definition that builds a NoUpcomingEventsViewModel from two user profile use cases taken
 * from the scope. The definition parameters are not used.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.tickets.upcoming.empty.NoUpcomingEventsViewModel
import com.belrelia.sdk.usecases.user.profile.CreateUserProfileImage
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NoUpcomingEventsViewModelDefinition :
    Function2<Scope, DefinitionParameters, NoUpcomingEventsViewModel> {

    /**
     * Each scope.get looks up the use case by type in the Koin scope, and throws if that type has
     * no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = NoUpcomingEventsViewModel(
        scope.get<GetCurrentUserProfile>(),
        scope.get<CreateUserProfileImage>()
    )
}
