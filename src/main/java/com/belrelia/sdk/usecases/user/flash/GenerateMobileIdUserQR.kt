/*
 * Draws the mobile-id QR bitmap of the default flash user at the requested size. It passes
 * BarcodeGenerator the user and the current time from TimeProvider.
 */
package com.belrelia.sdk.usecases.user.flash

import android.graphics.Bitmap
import com.belrelia.sdk.core.utils.barcode.BarcodeGenerator
import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The mobile-id code of the user's default flash account, for now; no account gives no code.
 */
class GenerateMobileIdUserQR(
    private val getDefaultFlashUser: GetDefaultFlashUser,
    private val barcodeGenerator: BarcodeGenerator,
    private val timeProvider: TimeProvider
) : SyncUseCase<GenerateMobileIdUserQR.Request, GenerateMobileIdUserQR.Response>() {

    override fun execute(request: Request): Result<Response> {
        // Returns an empty Result, not an error, when no default flash user is set.
        val user = getDefaultFlashUser(GetDefaultFlashUser.Request()).data.user ?: return Result()
        // Falls back to the device clock in milliseconds when the time provider has no date.
        val time = timeProvider.now.date?.time ?: System.currentTimeMillis()
        return Result(Response(barcodeGenerator.generateMobileIdQR(user, time, request.size)))
    }

    data class Request(val size: Int)
    data class Response(val qr: Bitmap)
}
