/*
 * Renders text, or a user's time-based mobile-id content, as a square black-and-white QR bitmap
 * that is size pixels on each side.
 */
package com.belrelia.sdk.core.utils.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.belrelia.sdk.models.AXSFlashUser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class BarcodeGenerator(private val mobileIdDataGenerator: MobileIdDataGenerator) {

    fun generateMobileIdQR(user: AXSFlashUser, timeMillis: Long, size: Int): Bitmap =
        generateQR(mobileIdDataGenerator.generate(user, timeMillis), size)

    fun generateQR(content: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        // Pixels are row-major, so with size 10 index 26 reads column 6, row 2.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
