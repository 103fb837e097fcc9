/*
 * Makes QR bitmaps through BarcodeGenerator at one fixed size.
 */
package com.belrelia.sdk.repositories.impl.barcode

import android.graphics.Bitmap
import com.belrelia.sdk.core.utils.barcode.BarcodeGenerator
import com.belrelia.sdk.repositories.barcode.BarcodeRepository

class BarcodeRepositoryImpl(private val barcodeGenerator: BarcodeGenerator) : BarcodeRepository {

    override fun generateQR(content: String): Bitmap = barcodeGenerator.generateQR(content, QR_SIZE)

    private companion object {
        // Passed as the size of every QR code, so each call yields the same dimensions.
        const val QR_SIZE = 512
    }
}
