/*
 * Builds AuthViewModel as a Koin definition, taking the AuthMode from the caller and resolving the
 * other two dependencies from the scope by type.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.AuthMode
import com.belrelia.sdk.ui.content.auth.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthViewModelDefinition : Function2<Scope, DefinitionParameters, AuthViewModel> {
    /**
     * The AuthMode must be passed as the first parameter.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AuthViewModel =
        AuthViewModel(
            mode = parameters.elementAt(0, AuthMode::class),
            flow = scope.get(),
            getCurrentUserProfile = scope.get(),
        )
}
