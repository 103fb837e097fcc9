/*
 * Builds UpdateProfileWithFlashUsers from the calling Koin scope's GetCurrentRegion use case and
 * its UserAttributesParser. GetCurrentRegion is the same type that
 * DoesUserHaveFlashAccountInCurrentRegionDefinition resolves, and the definition parameters are
 * not read.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.UserAttributesParser
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.flash.UpdateProfileWithFlashUsers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateProfileWithFlashUsersDefinition : Function2<Scope, DefinitionParameters, UpdateProfileWithFlashUsers> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateProfileWithFlashUsers {
        return UpdateProfileWithFlashUsers(scope.get<GetCurrentRegion>(), scope.get<UserAttributesParser>())
    }
}
