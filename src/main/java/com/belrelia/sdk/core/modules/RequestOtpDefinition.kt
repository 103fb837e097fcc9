/*
 * Supplies the RequestOtp use case for injection with the AuthRepository from the scope, the same
 * repository type that the sign-in and verification-code definitions use.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.auth.otp.RequestOtp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestOtpDefinition : (Scope, DefinitionParameters) -> RequestOtp {
    override fun invoke(scope: Scope, params: DefinitionParameters): RequestOtp {
        return RequestOtp(
            scope.get<AuthRepository>()
        )
    }
}
