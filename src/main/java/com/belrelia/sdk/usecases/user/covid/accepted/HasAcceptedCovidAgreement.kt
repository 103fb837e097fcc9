package com.belrelia.sdk.usecases.user.covid.accepted

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * Accepted when an acceptance is kept under any of the keys (the current one or a legacy one).
 */
class HasAcceptedCovidAgreement(
    private val cacheManager: CacheManager
) : SyncUseCase<HasAcceptedCovidAgreement.Request, HasAcceptedCovidAgreement.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(Response(request.keys.any { cacheManager.getCustomValueByKey(it) != null }))

    data class Request(val keys: List<String>)
    data class Response(val accepted: Boolean)
}
