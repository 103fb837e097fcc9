/*
 * Koin definition lambda that builds the seller fees use case from the same two user use cases as
 * seller attributes plus the tickets repository.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.flash.GetDefaultFlashUser
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.selling.GetSellerFees
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order has to match the GetSellerFees constructor.
 */
internal val mobileIdGetSellerFees: Scope.(DefinitionParameters) -> GetSellerFees = {
  GetSellerFees(
    get<GetCurrentUserProfile>(),
    get<GetDefaultFlashUser>(),
    get<TicketsRepository>(),
  )
}
