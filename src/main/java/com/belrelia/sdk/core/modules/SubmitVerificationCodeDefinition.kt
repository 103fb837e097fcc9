/*
 * Wires SubmitVerificationCode for injection with the AuthRepository, the ParseOAuth use case and
 * the CacheManager from the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.auth.ParseOAuth
import com.belrelia.sdk.usecases.user.auth.otp.SubmitVerificationCode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubmitVerificationCodeDefinition : (Scope, DefinitionParameters) -> SubmitVerificationCode  {
    override fun invoke(scope: Scope, params: DefinitionParameters): SubmitVerificationCode {
        // This shares the AuthRepository type with RequestOtp, so both OTP steps use whatever
        // repository the container supplies for that type.
        return SubmitVerificationCode(
            scope.get<AuthRepository>(),
            scope.get<ParseOAuth>(),
            scope.get<CacheManager>()
        )
    }
}
