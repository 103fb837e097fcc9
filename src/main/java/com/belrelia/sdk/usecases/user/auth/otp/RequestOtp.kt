/*
 * Requests a one-time code for a phone number through the auth repository, refusing up front when
 * no access token is given, and returns the server's answer and error side by side.
 */
package com.belrelia.sdk.usecases.user.auth.otp

import com.belrelia.sdk.api.models.user.auth.AXSRequestVerificationCodeResponse
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Asks for a code to be sent to a phone, for the holder of the token.
 */
class RequestOtp(
    private val repository: AuthRepository
) : AsyncUseCase<RequestOtp.Request, AXSRequestVerificationCodeResponse>() {

    override suspend fun execute(request: Request): Result<AXSRequestVerificationCodeResponse> {
        // Without a token no request is made; the error is an API error parsed from no body and
        // code 401.
        val token = request.accessToken ?: return Result(error = Error(AXSApiError().apply { parse(null, 401) }))
        val response = with(request) {
            repository.requestOtp(phoneNumber, mode, countryCode, phoneId, loginHash ?: "", token)
        }.executeAsync()
        // Data and error are both passed through as received, so the caller checks each.
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(
        val phoneNumber: String,
        val mode: AXSOtpMode,
        val countryCode: Int,
        val phoneId: String,
        val loginHash: String?,
        val accessToken: AXSAccessToken?
    )
}
