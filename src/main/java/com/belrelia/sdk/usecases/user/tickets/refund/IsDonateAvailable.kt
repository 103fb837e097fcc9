package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The money of a cancelled event's Veritix order can be given to a charity instead, before any refund was asked.
 */
class IsDonateAvailable : SyncUseCase<IsDonateAvailable.Request, IsDonateAvailable.Response>() {

    override fun execute(request: Request): Result<Response> {
        val order = request.order
        return Result(
            Response(
                order.system == AXSOrder.System.Veritix &&
                    order.event.ticketingStatus == AXSEventTicketingStatus.Cancelled &&
                    order.refund == null
            )
        )
    }

    data class Request(val order: AXSOrder)
    data class Response(val isAvailable: Boolean)
}
