/*
 * Sends email and password to the repository, then hands any answer to ProcessAuthResponseStatus,
 * whose session result becomes this use case's result. AuthFlow starts a flow from it.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.analytics.errors.AXSErrorTracker
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Signs in with email and password; a refused sign-in is tracked and given as the error.
 */
class SignIn(
    private val repository: AuthRepository,
    private val processAuthResponseStatus: ProcessAuthResponseStatus,
    private val errorTracker: AXSErrorTracker
) : AsyncUseCase<SignIn.Request, ProcessAuthResponseStatus.Response>() {

    override suspend fun execute(request: Request): Result<ProcessAuthResponseStatus.Response> {
        val response = repository.signIn(request.email, request.password).executeAsync()
        // Tracking runs inside the error mapping, so it happens once per refused call and only
        // when an error exists. No data and no error gives an empty result that is not tracked.
        val data = response.data ?: return Result(error = response.error?.let {
            errorTracker.track(SOURCE, it)
            Error(it)
        })
        return processAuthResponseStatus(ProcessAuthResponseStatus.Request(data))
    }

    data class Request(val email: String, val password: String)

    private companion object {
        /**
         * The source label that refused sign-ins are tracked under.
         */
        const val SOURCE = "Sign-in"
    }
}
