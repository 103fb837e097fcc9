/*
 * Koin definition lambda that builds the retract listing use case; unlike recall and transfer, it
 * takes PatchTicketsByPredicate directly rather than PatchTickets.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsByPredicate
import com.belrelia.sdk.usecases.user.tickets.selling.RetractListing
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Positional arguments follow the constructor order: profile use case, ticket patcher, order
 * history patcher, then the repository.
 */
internal val mobileIdRetractListing: Scope.(DefinitionParameters) -> RetractListing = {
  RetractListing(
    get<GetCurrentUserProfile>(),
    get<PatchTicketsByPredicate>(),
    get<PatchOrderHistory>(),
    get<TicketsRepository>(),
  )
}
