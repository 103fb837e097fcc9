/*
 * Koin definition function that builds SignInWithBlizzard from two dependencies resolved by type
 * in the calling scope, ignoring any definition parameters.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.social.SignInWithBlizzard
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInWithBlizzardDefinition : (Scope, DefinitionParameters) -> SignInWithBlizzard {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignInWithBlizzard =
        SignInWithBlizzard(scope.get(), scope.get())
}
