/*
 * Supplies an AccessTokenRepository to the injection container by wrapping the scope's
 * RefreshTokenApi in the API-backed implementation.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.impl.token.AccessTokenApiRepository
import com.belrelia.sdk.repositories.impl.token.RefreshTokenApi
import com.belrelia.sdk.repositories.token.AccessTokenRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccessTokenRepositoryDefinition: (Scope, DefinitionParameters) -> AccessTokenRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): AccessTokenRepository {
        // A new repository is built on every invoke call.
        return AccessTokenApiRepository(
            scope.get<RefreshTokenApi>()
        )
    }
}
