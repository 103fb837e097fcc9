/*
 * Koin definition lambda that builds the order history use case from the current user profile use
 * case and the tickets repository, both resolved from the calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val mobileIdGetOrderHistory: Scope.(DefinitionParameters) -> GetOrderHistory = {
  GetOrderHistory(
    get<GetCurrentUserProfile>(),
    get<TicketsRepository>(),
  )
}
