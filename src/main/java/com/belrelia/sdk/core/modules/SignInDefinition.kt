/*
 * Wires the SignIn use case with the AuthRepository, the ProcessAuthResponseStatus step and the
 * AXSErrorTracker, all resolved from the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.analytics.errors.AXSErrorTracker
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.auth.ProcessAuthResponseStatus
import com.belrelia.sdk.usecases.user.auth.SignIn
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInDefinition : (Scope, DefinitionParameters) -> SignIn {
    override fun invoke(scope: Scope, params: DefinitionParameters): SignIn {
        // A missing definition for any of the three makes invoke fail.
        return SignIn(
            scope.get<AuthRepository>(),
            scope.get<ProcessAuthResponseStatus>(),
            scope.get<AXSErrorTracker>()
        )
    }

}
