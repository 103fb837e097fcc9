/*
 * Submits the one-time code with the MFA token; on success it stores the answer's cookie in the
 * cache and returns a token parsed from the answer's OAuth part together with that cookie. A
 * missing access token fails before any request.
 */
package com.belrelia.sdk.usecases.user.auth.otp

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.auth.ParseOAuth

/**
 * Sends the code the user received; the answer's token replaces the one sent and its cookie
 * opens protected actions.
 */
class SubmitVerificationCode(
    private val repository: AuthRepository,
    private val parseOAuth: ParseOAuth,
    private val cacheManager: CacheManager
) : AsyncUseCase<SubmitVerificationCode.Request, SubmitVerificationCode.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val token = request.accessToken ?: return Result(error = Error(AXSApiError().apply { parse(null, 401) }))
        val response = repository.submitOtpVerificationCode(
            request.code, request.nativeType, request.mfaToken, request.loginHash ?: "", token
        ).executeAsync()
        val data = response.data ?: return Result(error = response.error?.let { Error(it) })
        // Stored before parsing and even when null, so each successful answer replaces any cookie
        // kept from an earlier verification.
        cacheManager.authOtpCookie = data.cookie
        // If parsing fails or yields no token, the token that was sent is returned instead, so the
        // Response always holds one.
        return Result(Response(parseOAuth(ParseOAuth.Request(data.oauth)).data?.token ?: token, data.cookie))
    }

    data class Request(
        val code: String,
        val nativeType: AXSOtpType,
        val accessToken: AXSAccessToken?,
        val mfaToken: String,
        val loginHash: String?
    )

    data class Response(val token: AXSAccessToken, val cookie: String?)
}
