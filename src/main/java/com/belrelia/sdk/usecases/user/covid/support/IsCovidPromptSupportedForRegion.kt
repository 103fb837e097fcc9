package com.belrelia.sdk.usecases.user.covid.support

import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The covid agreement is asked for in the US region only; a profile without a region isn't asked.
 */
class IsCovidPromptSupportedForRegion : SyncUseCase<IsCovidPromptSupportedForRegion.Request, IsCovidPromptSupportedForRegion.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(request.region?.regionId in SUPPORTED_REGION_IDS))

    data class Request(val region: AXSRegionData?)
    data class Response(val supported: Boolean)

    private companion object {
        val SUPPORTED_REGION_IDS = listOf("1")
    }
}
