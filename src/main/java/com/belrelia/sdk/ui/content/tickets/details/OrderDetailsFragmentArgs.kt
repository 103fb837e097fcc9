/*
 * Moves the order details screen's single required argument, the order id, to and from a Bundle
 * under the key "orderId". fromBundle throws IllegalArgumentException when that key is absent or
 * holds null.
 */
package com.belrelia.sdk.ui.content.tickets.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailsFragmentArgs(
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            return OrderDetailsFragmentArgs(orderId)
        }
    }

    /**
     * Writes the same key that fromBundle reads, so a round trip gives an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        return result
    }
}
