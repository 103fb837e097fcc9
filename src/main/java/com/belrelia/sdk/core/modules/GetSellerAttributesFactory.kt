/*
 * Koin definition lambda that builds the seller attributes use case from two other use cases, the
 * current user profile and the default flash user, and no repository.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.flash.GetDefaultFlashUser
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.selling.GetSellerAttributes
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val mobileIdGetSellerAttributes: Scope.(DefinitionParameters) -> GetSellerAttributes = {
  GetSellerAttributes(
    get<GetCurrentUserProfile>(),
    get<GetDefaultFlashUser>(),
  )
}
