/*
 * Asks the repository to send the verification email for the account behind a temporary token.
 * AuthFlow calls it with its session's tempToken and treats a null error as still in progress.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class SendVerificationEmail(
    private val repository: AuthRepository
) : AsyncUseCase<SendVerificationEmail.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        val response = repository.sendVerificationEmail(request.token).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val token: AXSTempToken)
}
