package com.belrelia.sdk.usecases.user.auth.otp

import com.belrelia.sdk.api.models.user.auth.AXSRequestVerificationCodeResponse
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.auth.AuthSession

class RequestOtp(
    private val repository: AuthRepository
) : AsyncUseCase<RequestOtp.Request, AXSRequestVerificationCodeResponse>() {

    override suspend fun execute(request: Request): Result<AXSRequestVerificationCodeResponse> {
        val response = with(request) {
            repository.requestOtp(phoneNumber, mode, countryCode, phoneId, session.loginHash ?: "", session.token)
        }.executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(
        val phoneNumber: String,
        val mode: AXSOtpMode,
        val countryCode: Int,
        val phoneId: String,
        val session: AuthSession
    )
}
