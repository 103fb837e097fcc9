package com.belrelia.sdk.core.utils.barcode

import com.belrelia.sdk.models.AXSFlashUser
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The content of a mobile-id code: client, member and mobile id, and a code from the member's
 * token that changes every [PERIOD_MILLIS], so a copied code soon stops working.
 */
class MobileIdDataGenerator(private val shortClientId: String) {

    fun generate(user: AXSFlashUser, timeMillis: Long): String {
        val mac = Mac.getInstance(ALGORITHM).apply { init(SecretKeySpec(user.token.toByteArray(), ALGORITHM)) }
        val hash = mac.doFinal((timeMillis / PERIOD_MILLIS).toString().toByteArray())
        val code = hash.take(CODE_BYTES).fold(0L) { acc, byte -> (acc shl 8) or (byte.toLong() and 0xff) } % CODE_MODULO
        return "$shortClientId:${user.memberId}:${user.mobileId}:${code.toString().padStart(CODE_DIGITS, '0')}"
    }

    private companion object {
        const val ALGORITHM = "HmacSHA256"
        const val PERIOD_MILLIS = 30_000L
        const val CODE_BYTES = 4
        const val CODE_DIGITS = 8
        const val CODE_MODULO = 100_000_000L
    }
}
