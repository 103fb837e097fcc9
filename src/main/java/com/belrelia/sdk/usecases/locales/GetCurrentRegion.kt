/*
 * Builds the region from the SDK config's regionId on each call. It reads nothing else and never
 * returns an error.
 */
package com.belrelia.sdk.usecases.locales

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.usecases.base.SyncUseCase

class GetCurrentRegion(
    private val config: AXSSDK.Config
) : SyncUseCase<GetCurrentRegion.Request, GetCurrentRegion.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(AXSRegionData(config.regionId)))

    class Request
    data class Response(val region: AXSRegionData)
}
