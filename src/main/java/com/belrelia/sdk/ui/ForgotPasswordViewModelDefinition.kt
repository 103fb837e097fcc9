/*
 * Builds ForgotPasswordViewModel as a Koin definition, resolving both dependencies from the scope
 * by type, so the caller passes no parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.signin.password.ForgotPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForgotPasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
    /**
     * The parameters argument is never read.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): ForgotPasswordViewModel =
        ForgotPasswordViewModel(
            authFlow = scope.get(),
            sendResetPasswordEmail = scope.get(),
        )
}
