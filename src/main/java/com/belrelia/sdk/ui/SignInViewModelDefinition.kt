/*
 * Builds SignInViewModel as a Koin definition from three dependencies resolved from the scope,
 * ignoring any caller parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.signin.SignInViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SignInViewModelDefinition : Function2<Scope, DefinitionParameters, SignInViewModel> {
    /**
     * Each dependency is looked up by the type the constructor expects.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): SignInViewModel =
        SignInViewModel(
            authFlow = scope.get(),
            getCurrentRegion = scope.get(),
            config = scope.get(),
        )
}
