/*
 * Koin definition lambda that builds the recall use case from the current user profile, the
 * PatchTickets patcher, the order history patcher and the tickets repository, all resolved from
 * the calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets
import com.belrelia.sdk.usecases.user.tickets.mobileid.RecallMobileIdTickets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The four types and their order match the transfer definition's exactly.
 */
internal val mobileIdRecallMobileIdTickets: Scope.(DefinitionParameters) -> RecallMobileIdTickets = {
  RecallMobileIdTickets(
    get<GetCurrentUserProfile>(),
    get<PatchTickets>(),
    get<PatchOrderHistory>(),
    get<TicketsRepository>(),
  )
}
