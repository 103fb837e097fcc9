/*
 * Builds ParseAccessToken around a ParseOAuth taken from the calling Koin scope. ParseOAuth
 * therefore needs its own registered definition before this one can run.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.ParseAccessToken
import com.belrelia.sdk.usecases.user.auth.ParseOAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParseAccessTokenDefinition : Function2<Scope, DefinitionParameters, ParseAccessToken> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParseAccessToken {
        return ParseAccessToken(scope.get<ParseOAuth>())
    }
}
