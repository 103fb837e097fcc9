package com.belrelia.sdk.usecases.user.tickets.etickets

import android.graphics.Bitmap
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.barcode.BarcodeRepository
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus

/**
 * The entry code of an e-ticket; none when the ticket has no barcode or the order's status hides it
 * (refunded, donated, cancelled event).
 */
class GenerateETicketQR(
    private val barcodeRepository: BarcodeRepository,
    private val getOrderStatus: GetOrderStatus
) : SyncUseCase<GenerateETicketQR.Request, GenerateETicketQR.Response>() {

    override fun execute(request: Request): Result<Response> {
        if (!getOrderStatus(GetOrderStatus.Request(request.order)).data.status.barcodeAvailable) return Result()
        val content = request.ticket.renderedBarcode ?: request.ticket.barcode ?: return Result()
        return Result(Response(barcodeRepository.generateQR(content)))
    }

    data class Request(val ticket: AXSTicket, val order: AXSOrder)
    data class Response(val qrBitmap: Bitmap)
}
