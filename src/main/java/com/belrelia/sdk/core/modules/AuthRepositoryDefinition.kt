/*
 * Supplies the AuthRepository that the sign-in, OTP and verification-code definitions resolve,
 * backed by the AuthApi taken from the same scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.impl.user.auth.AuthApi
import com.belrelia.sdk.repositories.impl.user.auth.AuthApiRepository
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthRepositoryDefinition : (Scope, DefinitionParameters) -> AuthRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): AuthRepository {
        // Resolution fails unless the container has an AuthApi definition.
        return AuthApiRepository(
            scope.get<AuthApi>()
        )
    }

}
