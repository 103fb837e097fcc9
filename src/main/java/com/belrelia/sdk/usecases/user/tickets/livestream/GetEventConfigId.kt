package com.belrelia.sdk.usecases.user.tickets.livestream

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The id the event is set up under: the order's event code, else the event's id.
 */
class GetEventConfigId : SyncUseCase<GetEventConfigId.Request, GetEventConfigId.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(Response(request.order.eventCode?.takeIf { it.isNotBlank() } ?: request.order.event.id))

    data class Request(val order: AXSOrder)
    data class Response(val configId: String)
}
