/*
 * Asks the repository to start a password reset for an email and returns its reset response or the
 * wrapped error. It takes no session, so it can run before any sign-in.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSResetPasswordResponse
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class SendResetPasswordEmail(
    private val repository: AuthRepository
) : AsyncUseCase<SendResetPasswordEmail.Request, AXSResetPasswordResponse>() {

    override suspend fun execute(request: Request): Result<AXSResetPasswordResponse> {
        val response = repository.resetPassword(request.email).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val email: String)
}
