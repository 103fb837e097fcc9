/*
 * Builds SignUpViewModel as a Koin definition, resolving all four dependencies from the scope, so
 * no caller parameters are needed.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.signup.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SignUpViewModelDefinition : Function2<Scope, DefinitionParameters, SignUpViewModel> {
    /**
     * The parameters argument is unused, and each get() resolves by the constructor's parameter
     * type.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): SignUpViewModel =
        SignUpViewModel(
            authFlow = scope.get(),
            getCurrentRegion = scope.get(),
            getSupportedLocales = scope.get(),
            isMarketingConsentSupported = scope.get(),
        )
}
