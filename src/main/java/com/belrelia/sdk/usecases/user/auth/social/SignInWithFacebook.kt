/*
 * Signs in with a user id and an access token given as a plain string, not the SDK's
 * AXSAccessToken type; SignInWithSocial executes the repository's call and runs the shared status
 * handling on the answer.
 */
package com.belrelia.sdk.usecases.user.auth.social

import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.auth.ProcessAuthResponseStatus

class SignInWithFacebook(
    private val repository: AuthRepository,
    private val signInWithSocial: SignInWithSocial
) : AsyncUseCase<SignInWithFacebook.Request, ProcessAuthResponseStatus.Response>() {

    override suspend fun execute(request: Request): Result<ProcessAuthResponseStatus.Response> =
        signInWithSocial(SignInWithSocial.Request(repository.signInWithFacebook(request.userId, request.accessToken)))

    data class Request(val userId: String, val accessToken: String)
}
