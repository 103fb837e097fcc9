package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The refund that says most about an order: its own, or the furthest one among its tickets'
 * (done before pending, pending before failed).
 */
class GetMostImportantRefund : SyncUseCase<GetMostImportantRefund.Request, GetMostImportantRefund.Response>() {

    override fun execute(request: Request): Result<Response> {
        val refunds = listOfNotNull(request.order.refund) + request.order.tickets.mapNotNull { it.refund }
        return Result(Response(refunds.minByOrNull { PRIORITY.indexOf(it.status).takeIf { i -> i >= 0 } ?: PRIORITY.size }))
    }

    data class Request(val order: AXSOrder)
    data class Response(val refund: AXSRefund?)

    private companion object {
        val PRIORITY = listOf(
            AXSRefund.Status.Refunded,
            AXSRefund.Status.DonationApproved,
            AXSRefund.Status.DonationPending,
            AXSRefund.Status.Pending,
            AXSRefund.Status.Error,
        )
    }
}
