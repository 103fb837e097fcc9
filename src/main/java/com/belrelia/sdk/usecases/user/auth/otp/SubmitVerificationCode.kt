package com.belrelia.sdk.usecases.user.auth.otp

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.auth.AuthSession
import com.belrelia.sdk.usecases.user.auth.ParseOAuth

/**
 * Sends the code the user received; the answer's token replaces the session's and its cookie
 * opens protected actions.
 */
class SubmitVerificationCode(
    private val repository: AuthRepository,
    private val parseOAuth: ParseOAuth,
    private val cacheManager: CacheManager
) : AsyncUseCase<SubmitVerificationCode.Request, AXSAccessToken>() {

    override suspend fun execute(request: Request): Result<AXSAccessToken> {
        val session = request.session
        val response = repository.submitOtpVerificationCode(
            request.code, request.type, request.mfaToken, session.loginHash ?: "", session.token
        ).executeAsync()
        val data = response.data ?: return Result(error = response.error?.let { Error(it) })
        cacheManager.authOtpCookie = data.cookie
        return Result(parseOAuth(ParseOAuth.Request(data.oauth)).data?.token ?: session.token)
    }

    data class Request(val code: String, val type: AXSOtpType, val mfaToken: String, val session: AuthSession)
}
