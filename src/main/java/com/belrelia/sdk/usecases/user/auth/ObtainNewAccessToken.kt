/*
 * Exchanges an access token for a new one through the token repository's refresh call.
 * AuthFlow.reloadAccount uses it before checking the account again.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.token.AccessTokenRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class ObtainNewAccessToken(
    private val repository: AccessTokenRepository
) : AsyncUseCase<ObtainNewAccessToken.Request, AXSAccessToken>() {

    override suspend fun execute(request: Request): Result<AXSAccessToken> {
        val response = repository.refreshToken(request.token).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    /**
     * The whole token is passed, leaving it to the repository which of its parts the refresh uses.
     */
    data class Request(val token: AXSAccessToken)
}
