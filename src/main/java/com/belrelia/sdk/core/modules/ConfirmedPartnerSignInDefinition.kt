/*
 * Wires the ConfirmedPartnerSignIn use case for injection, giving it the scope's AuthRepository
 * and ReloadUserProfile.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.auth.ConfirmedPartnerSignIn
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmedPartnerSignInDefinition : (Scope, DefinitionParameters) -> ConfirmedPartnerSignIn {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConfirmedPartnerSignIn {
        // Arguments are resolved in constructor order, and both types need definitions in the
        // container or resolution fails.
        return ConfirmedPartnerSignIn(
            scope.get<AuthRepository>(),
            scope.get<ReloadUserProfile>()
        )
    }
}
