/*
 * Builds the help page address for an order from the SDK's configured web URL.
 */
package com.belrelia.sdk.usecases.user.tickets

import android.net.Uri
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The web help page about an order.
 */
class GetHelpUrlForOrder : SyncUseCase<GetHelpUrlForOrder.Request, GetHelpUrlForOrder.Response>() {

    /**
     * Trailing slashes are stripped, so a base ending in "/" still gives one slash before help.
     * The order number and region id are encoded, so "A 1" becomes "A%201".
     */
    override fun execute(request: Request): Result<Response> = Result(
        Response(AXSSDK.config.webUrl.trimEnd('/') + "/help?order=" + Uri.encode(request.order.orderNumber) +
            "&region=" + Uri.encode(request.order.region.regionId))
    )

    data class Request(val order: AXSOrder)
    data class Response(val url: String)
}
