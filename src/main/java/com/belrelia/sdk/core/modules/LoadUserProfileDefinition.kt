/*
 * Builds LoadUserProfile for Koin from three dependencies in the scope: ParseProfileResponse,
 * UserRepository and CacheManager. Whether each of these is a shared instance depends on how that
 * type is registered, not on this definition.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile
import com.belrelia.sdk.usecases.user.profile.ParseProfileResponse
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadUserProfileDefinition : Function2<Scope, DefinitionParameters, LoadUserProfile> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadUserProfile {
        return LoadUserProfile(scope.get<ParseProfileResponse>(), scope.get<UserRepository>(), scope.get<CacheManager>())
    }
}
