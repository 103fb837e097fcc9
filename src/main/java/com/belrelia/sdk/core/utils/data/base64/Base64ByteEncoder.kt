/*
 * Encodes bytes as standard Base64 on a single line.
 */
package com.belrelia.sdk.core.utils.data.base64

import android.util.Base64

class Base64ByteEncoder : ByteEncoder {
    override fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
