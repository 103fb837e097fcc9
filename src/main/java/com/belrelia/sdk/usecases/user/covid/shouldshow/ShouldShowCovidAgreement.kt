package com.belrelia.sdk.usecases.user.covid.shouldshow

import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The agreement is asked for where the region has the prompt, until it is accepted.
 */
class ShouldShowCovidAgreement : SyncUseCase<ShouldShowCovidAgreement.Request, ShouldShowCovidAgreement.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(request.isSupported && !request.hasAccepted))

    data class Request(val isSupported: Boolean, val hasAccepted: Boolean)
    data class Response(val show: Boolean)
}
