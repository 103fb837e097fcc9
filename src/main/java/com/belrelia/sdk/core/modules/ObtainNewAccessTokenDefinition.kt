/*
 * Supplies the ObtainNewAccessToken use case with the AccessTokenRepository resolved from the
 * scope, completing the chain from RefreshTokenApi through the repository to the use case when
 * these definitions are registered.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.token.AccessTokenRepository
import com.belrelia.sdk.usecases.user.auth.ObtainNewAccessToken
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObtainNewAccessTokenDefinition : (Scope, DefinitionParameters) -> ObtainNewAccessToken {
    override fun invoke(scope: Scope, params: DefinitionParameters): ObtainNewAccessToken {
        return ObtainNewAccessToken(scope.get<AccessTokenRepository>())
    }
}
