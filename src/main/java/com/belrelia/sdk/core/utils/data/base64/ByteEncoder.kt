/*
 * Turns raw bytes into text, so callers can swap the encoding.
 */
package com.belrelia.sdk.core.utils.data.base64

interface ByteEncoder {
    fun encode(bytes: ByteArray): String
}
