/*
 * Koin factory for SignInWithApple. It resolves the repository and signInWithSocial dependencies
 * from the scope by their declared types, and definition parameters are unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.social.SignInWithApple
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInWithAppleDefinition : Function2<Scope, DefinitionParameters, SignInWithApple> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SignInWithApple(
            repository = scope.get(),
            signInWithSocial = scope.get()
        )
}
