/*
 * Reads the order id and recipient e-mail that open the transfer review screen; both are required
 * string arguments.
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewTransferFragmentArgs(
    val orderId: String,
    val recipientEmail: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewTransferFragmentArgs {
            bundle.classLoader = ReviewTransferFragmentArgs::class.java.classLoader
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            // A missing "recipientEmail" string throws IllegalArgumentException, just as a missing
            // "orderId" does.
            val recipientEmail = bundle.getString("recipientEmail")
                ?: throw IllegalArgumentException("Required argument \"recipientEmail\" is missing and does not have an android:defaultValue")
            return ReviewTransferFragmentArgs(orderId, recipientEmail)
        }
    }
}
