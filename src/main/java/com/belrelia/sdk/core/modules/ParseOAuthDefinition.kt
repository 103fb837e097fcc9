/*
 * Supplies Koin with ParseOAuth, which has no constructor dependencies, so each invoke simply
 * creates a new one.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.ParseOAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParseOAuthDefinition : Function2<Scope, DefinitionParameters, ParseOAuth> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParseOAuth {
        return ParseOAuth()
    }
}
