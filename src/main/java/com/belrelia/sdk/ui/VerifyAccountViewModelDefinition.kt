/*
 * Builds VerifyAccountViewModel as a Koin definition from the auth flow alone, resolved from the
 * scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.verify.VerifyAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyAccountViewModelDefinition : Function2<Scope, DefinitionParameters, VerifyAccountViewModel> {
    /**
     * The definition parameters are ignored, so callers pass none.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): VerifyAccountViewModel =
        VerifyAccountViewModel(
            authFlow = scope.get(),
        )
}
