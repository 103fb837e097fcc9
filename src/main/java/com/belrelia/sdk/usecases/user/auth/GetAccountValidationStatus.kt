/*
 * Asks the repository for the email verification status of the account behind a temporary token,
 * mapping the response's data and error into the result separately.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSAccountValidationResponse
import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetAccountValidationStatus(
    private val repository: AuthRepository
) : AsyncUseCase<GetAccountValidationStatus.Request, AXSAccountValidationResponse>() {

    override suspend fun execute(request: Request): Result<AXSAccountValidationResponse> {
        val response = repository.getEmailVerificationStatus(request.token).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    /**
     * A temporary token such as the one AuthSession.tempToken derives from the session's access
     * token.
     */
    data class Request(val token: AXSTempToken)
}
