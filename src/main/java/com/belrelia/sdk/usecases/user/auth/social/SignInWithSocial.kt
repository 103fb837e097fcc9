/*
 * Executes a prepared sign-in call and, when it brings data, passes the answer to
 * ProcessAuthResponseStatus; each partner sign-in in this package funnels through here.
 */
package com.belrelia.sdk.usecases.user.auth.social

import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.auth.ProcessAuthResponseStatus

/**
 * Runs a partner's sign-in call and reads its answer like an email sign-in.
 */
class SignInWithSocial(
    private val authResponseStatus: ProcessAuthResponseStatus
) : AsyncUseCase<SignInWithSocial.Request, ProcessAuthResponseStatus.Response>() {

    override suspend fun execute(request: Request): Result<ProcessAuthResponseStatus.Response> {
        val response = request.call.executeAsync()
        // Without data the call's error is wrapped, and a call with neither data nor error yields
        // a Result with neither.
        val data = response.data ?: return Result(error = response.error?.let { Error(it) })
        return authResponseStatus(ProcessAuthResponseStatus.Request(data))
    }

    class Request(val call: AXSCall<AXSSignInResponse, AXSSignInError>)
}
