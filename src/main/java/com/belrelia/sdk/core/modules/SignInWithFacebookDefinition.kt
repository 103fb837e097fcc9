/*
 * Callable object usable as a Koin definition: each invocation builds a new SignInWithFacebook and
 * resolves both constructor arguments by type from the given scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.social.SignInWithFacebook
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInWithFacebookDefinition : (Scope, DefinitionParameters) -> SignInWithFacebook {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignInWithFacebook =
        SignInWithFacebook(scope.get(), scope.get())
}
