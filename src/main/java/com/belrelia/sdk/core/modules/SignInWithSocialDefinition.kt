/*
 * Koin factory for SignInWithSocial. It gets only authResponseStatus from the scope, resolved by
 * the constructor parameter's type, and ignores the definition parameters.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.social.SignInWithSocial
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInWithSocialDefinition : Function2<Scope, DefinitionParameters, SignInWithSocial> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SignInWithSocial(
            authResponseStatus = scope.get()
        )
}
