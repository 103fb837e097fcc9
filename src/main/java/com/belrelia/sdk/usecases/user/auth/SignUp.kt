/*
 * Registers a new account through the auth repository and hands the server's sign-in data to
 * ProcessAuthResponseStatus, so a sign-up ends in the same status handling and requirements as a
 * sign-in.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class SignUp(
    private val repository: AuthRepository,
    private val processAuthResponseStatus: ProcessAuthResponseStatus
) : AsyncUseCase<SignUp.Request, ProcessAuthResponseStatus.Response>() {

    override suspend fun execute(request: Request): Result<ProcessAuthResponseStatus.Response> {
        val response = with(request) {
            repository.signUp(firstName, lastName, email, password, isMarketingConsentAccepted, acceptedLegalData, location)
        }.executeAsync()
        // No data means failure: the repository's error is wrapped, and if there is none the
        // Result carries neither data nor error.
        val data = response.data ?: return Result(error = response.error?.let { Error(it) })
        return processAuthResponseStatus(ProcessAuthResponseStatus.Request(data))
    }

    data class Request(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String,
        val isMarketingConsentAccepted: Boolean,
        val acceptedLegalData: AXSLegalData,
        val location: AXSLocation?
    )
}
