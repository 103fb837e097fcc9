/*
 * Builds UnverifiedEmailViewModel as a Koin definition, mixing three positional caller values with
 * four dependencies resolved from the scope, including the SavedStateHandle.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.ui.content.auth.unverified.UnverifiedEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UnverifiedEmailViewModelDefinition : Function2<Scope, DefinitionParameters, UnverifiedEmailViewModel> {
    /**
     * Callers must pass the access token, email address and reset-password flag in that order, and
     * a SavedStateHandle must be resolvable from this scope for get() to succeed.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): UnverifiedEmailViewModel =
        UnverifiedEmailViewModel(
            savedStateHandle = scope.get(),
            accessToken = parameters.elementAt(0, AXSAccessToken::class),
            emailAddress = parameters.elementAt(1, String::class),
            isResetPasswordFlow = parameters.elementAt(2, Boolean::class),
            getAccountValidationStatus = scope.get(),
            sendVerificationEmail = scope.get(),
            getCurrentRegion = scope.get(),
        )
}
