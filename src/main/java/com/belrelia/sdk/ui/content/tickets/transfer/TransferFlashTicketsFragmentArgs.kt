/*
 * Carries the one required argument of the transfer screen, the order id string. fromBundle reads
 * it and throws IllegalArgumentException when the key is absent or null; toBundle writes it back
 * under the same "orderId" key, so the two round-trip.
 */
package com.belrelia.sdk.ui.content.tickets.transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferFlashTicketsFragmentArgs(
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferFlashTicketsFragmentArgs {
            bundle.classLoader = TransferFlashTicketsFragmentArgs::class.java.classLoader
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            return TransferFlashTicketsFragmentArgs(orderId)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        return result
    }
}
