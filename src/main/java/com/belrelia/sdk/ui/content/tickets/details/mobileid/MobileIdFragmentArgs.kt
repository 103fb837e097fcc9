/*
 * Reads and writes the Mobile ID screen's single navigation argument under the key "orderId".
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.os.Bundle
import androidx.navigation.NavArgs

data class MobileIdFragmentArgs(
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileIdFragmentArgs {
            bundle.classLoader = MobileIdFragmentArgs::class.java.classLoader
            // A bundle without a string under "orderId" throws IllegalArgumentException.
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            return MobileIdFragmentArgs(orderId)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        return result
    }
}
