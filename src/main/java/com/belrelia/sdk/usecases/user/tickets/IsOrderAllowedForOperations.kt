package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.tickets.refund.GetMostImportantRefund
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus

/**
 * Tickets of an order can be shared, transferred or sold while its barcode is available and no
 * refund or donation of it is waiting for an answer.
 */
class IsOrderAllowedForOperations(
    private val getOrderStatus: GetOrderStatus,
    private val getMostImportantRefund: GetMostImportantRefund
) : SyncUseCase<IsOrderAllowedForOperations.Request, IsOrderAllowedForOperations.Response>() {

    override fun execute(request: Request): Result<Response> {
        val barcodeAvailable = getOrderStatus(GetOrderStatus.Request(request.order)).data.status.barcodeAvailable
        val refund = getMostImportantRefund(GetMostImportantRefund.Request(request.order)).data.refund
        return Result(Response(barcodeAvailable && refund?.status !in WAITING_REFUND_STATUSES))
    }

    data class Request(val order: AXSOrder)
    data class Response(val operationsAllowed: Boolean)

    private companion object {
        val WAITING_REFUND_STATUSES = listOf(AXSRefund.Status.Pending, AXSRefund.Status.DonationPending)
    }
}
