/*
 * Builds the URL from the SDK's configured webUrl: the livestream path, then the event's config id
 * from GetEventConfigId, then the order number as a query parameter.
 */
package com.belrelia.sdk.usecases.user.tickets.livestream

import android.net.Uri
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The web page where the holder of an order watches its event's livestream.
 */
class GetLivestreamUrl(
    private val getEventConfigId: GetEventConfigId,
    private val config: AXSSDK.Config
) : SyncUseCase<GetLivestreamUrl.Request, GetLivestreamUrl.Response>() {

    override fun execute(request: Request): Result<Response> {
        val configId = getEventConfigId(GetEventConfigId.Request(request.order)).data.configId
        // appendPath encodes each segment and keeps any path already in webUrl, so a config id
        // containing a slash stays one segment.
        val url = Uri.parse(config.webUrl).buildUpon()
            .appendPath(LIVESTREAM_PATH)
            .appendPath(configId)
            .appendQueryParameter(QUERY_ORDER, request.order.orderNumber)
            .build()
        return Result(Response(url))
    }

    data class Request(val order: AXSOrder)
    data class Response(val url: Uri)

    private companion object {
        const val LIVESTREAM_PATH = "livestream"
        const val QUERY_ORDER = "orderNumber"
    }
}
