/*
 * Koin definition lambda that builds the transfer use case from the current user profile, the
 * PatchTickets patcher, the order history patcher and the tickets repository, all resolved from
 * the calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets
import com.belrelia.sdk.usecases.user.tickets.mobileid.TransferMobileIdTickets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin's get throws for any of these four types that has no definition reachable from this scope.
 */
internal val mobileIdTransferMobileIdTickets: Scope.(DefinitionParameters) -> TransferMobileIdTickets = {
  TransferMobileIdTickets(
    get<GetCurrentUserProfile>(),
    get<PatchTickets>(),
    get<PatchOrderHistory>(),
    get<TicketsRepository>(),
  )
}
