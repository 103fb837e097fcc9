/*
 * Reads and writes the share screen's required argument under the key "orderId".
 */
package com.belrelia.sdk.ui.content.tickets.share

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareETicketsFragmentArgs(
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareETicketsFragmentArgs {
            bundle.classLoader = ShareETicketsFragmentArgs::class.java.classLoader
            // A bundle without it throws IllegalArgumentException rather than yielding a null id.
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            return ShareETicketsFragmentArgs(orderId)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        return result
    }
}
