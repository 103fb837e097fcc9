/*
 * Supplies the StoreUserProfile use case, combining the scope's UserRepository with
 * SaveTokenToCookie.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.user.cookies.SaveTokenToCookie
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoreUserProfileDefinition : (Scope, DefinitionParameters) -> StoreUserProfile {
    override fun invoke(scope: Scope, params: DefinitionParameters): StoreUserProfile {
        // A new StoreUserProfile is constructed on every invoke, and both dependencies are
        // resolved from the same scope passed in.
        return StoreUserProfile(scope.get<UserRepository>(), scope.get<SaveTokenToCookie>())
    }
}
