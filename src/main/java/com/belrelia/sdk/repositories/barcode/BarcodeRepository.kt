/*
 * Renders given text as a QR code bitmap.
 */
package com.belrelia.sdk.repositories.barcode

import android.graphics.Bitmap

interface BarcodeRepository {
    fun generateQR(content: String): Bitmap
}
