package com.belrelia.sdk.usecases.user.covid.keys

import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The key an acceptance of the covid agreement is kept under, per app (client id) and subject.
 */
class BuildCovidAgreementKey(
    private val clientId: String
) : SyncUseCase<BuildCovidAgreementKey.Request, BuildCovidAgreementKey.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response("$KEY_PREFIX${clientId}_${request.subject}"))

    data class Request(val subject: String)
    data class Response(val key: String)

    companion object {
        const val KEY_PREFIX = "com.axssdk.covid_agreement_"
    }
}
