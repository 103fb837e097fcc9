/*
 * Signs in with a token and a redirect URL: the repository supplies the call for this partner, and
 * SignInWithSocial executes it and runs the shared status handling on the answer, so errors and
 * requirements match an email sign-in.
 */
package com.belrelia.sdk.usecases.user.auth.social

import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.auth.ProcessAuthResponseStatus

class SignInWithBlizzard(
    private val repository: AuthRepository,
    private val signInWithSocial: SignInWithSocial
) : AsyncUseCase<SignInWithBlizzard.Request, ProcessAuthResponseStatus.Response>() {

    override suspend fun execute(request: Request): Result<ProcessAuthResponseStatus.Response> =
        signInWithSocial(SignInWithSocial.Request(repository.signInWithBlizzard(request.token, request.redirectUrl)))

    data class Request(val token: String, val redirectUrl: String)
}
