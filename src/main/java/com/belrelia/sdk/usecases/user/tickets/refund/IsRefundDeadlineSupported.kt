/*
 * Tests only the order's system. Event status, refunds and dates play no part, so every order
 * whose system is not Veritix gives false.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * Only Veritix orders carry a refund deadline.
 */
class IsRefundDeadlineSupported : SyncUseCase<IsRefundDeadlineSupported.Request, IsRefundDeadlineSupported.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(request.order.system == AXSOrder.System.Veritix))

    data class Request(val order: AXSOrder)
    data class Response(val isSupported: Boolean)
}
