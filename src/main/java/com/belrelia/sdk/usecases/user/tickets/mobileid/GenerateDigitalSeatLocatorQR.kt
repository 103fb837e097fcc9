package com.belrelia.sdk.usecases.user.tickets.mobileid

import android.graphics.Bitmap
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.barcode.BarcodeRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The code ushers scan to show the way to a mobile-id ticket's seat: seat id, section, row and seat.
 */
class GenerateDigitalSeatLocatorQR(
    private val barcodeRepository: BarcodeRepository
) : SyncUseCase<GenerateDigitalSeatLocatorQR.Request, GenerateDigitalSeatLocatorQR.Response>() {

    override fun execute(request: Request): Result<Response> {
        val ticket = request.ticket
        val content = listOf(ticket.seatId ?: ticket.id, ticket.section, ticket.row.orEmpty(), ticket.seat).joinToString("|")
        return Result(Response(barcodeRepository.generateQR(content)))
    }

    data class Request(val ticket: AXSTicket)
    data class Response(val qrBitmap: Bitmap)
}
