package com.belrelia.sdk.usecases.user.tickets.mobileid

import android.graphics.Bitmap
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.barcode.BarcodeRepository
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForOrder

/**
 * The entry code of a mobile-id ticket; none until the order's covid agreement is accepted where it
 * is asked for, nor for a ticket without a code.
 */
class GenerateMobileIdQR(
    private val shouldShowCovidAgreementForOrder: ShouldShowCovidAgreementForOrder,
    private val barcodeRepository: BarcodeRepository
) : SyncUseCase<GenerateMobileIdQR.Request, GenerateMobileIdQR.Response>() {

    override fun execute(request: Request): Result<Response> {
        if (shouldShowCovidAgreementForOrder(ShouldShowCovidAgreementForOrder.Request(request.order)).data.show) return Result()
        val content = request.ticket.flashBarcode ?: return Result()
        return Result(Response(barcodeRepository.generateQR(content)))
    }

    data class Request(val order: AXSOrder, val ticket: AXSTicket)
    data class Response(val qrBitmap: Bitmap)
}
