/*
 * Builds the confirm-account view model for Koin, resolving its single sign-in dependency from the
 * scope and ignoring any injection parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.account.info.password.confirm_account.ConfirmAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmAccountViewModelFactory : (Scope, DefinitionParameters) -> ConfirmAccountViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ConfirmAccountViewModel(
        confirmedPartnerSignIn = scope.get(),
    )
}
