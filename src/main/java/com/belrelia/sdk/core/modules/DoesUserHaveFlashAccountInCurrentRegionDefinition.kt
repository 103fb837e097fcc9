/*
 * Builds DoesUserHaveFlashAccountInCurrentRegion from two use cases in the calling Koin scope,
 * GetCurrentRegion and GetCurrentUserProfile.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.flash.DoesUserHaveFlashAccountInCurrentRegion
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoesUserHaveFlashAccountInCurrentRegionDefinition : Function2<Scope, DefinitionParameters, DoesUserHaveFlashAccountInCurrentRegion> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DoesUserHaveFlashAccountInCurrentRegion {
        // Kotlin evaluates arguments left to right, so a missing GetCurrentRegion definition fails
        // before GetCurrentUserProfile is looked up. The order of arguments must match the
        // constructor's positions.
        return DoesUserHaveFlashAccountInCurrentRegion(scope.get<GetCurrentRegion>(), scope.get<GetCurrentUserProfile>())
    }
}
