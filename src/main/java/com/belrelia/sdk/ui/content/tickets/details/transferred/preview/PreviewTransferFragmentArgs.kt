/*
 * Reads the transfer preview screen's navigation arguments: the order id, the ids of the tickets
 * to send and the recipient.
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred.preview

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belrelia.sdk.models.AXSTransferRecipient

data class PreviewTransferFragmentArgs(
    val orderId: String,
    val ticketIds: Array<String>,
    val recipient: AXSTransferRecipient
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewTransferFragmentArgs {
            bundle.classLoader = PreviewTransferFragmentArgs::class.java.classLoader
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            // All three arguments are required, and a missing one throws IllegalArgumentException
            // naming its key.
            val ticketIds = bundle.getStringArray("ticketIds")
                ?: throw IllegalArgumentException("Required argument \"ticketIds\" is missing and does not have an android:defaultValue")
            // Because of the as? cast, a value of another type under "recipient" also counts as
            // missing.
            val recipient = bundle.getSerializable("recipient") as? AXSTransferRecipient
                ?: throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            return PreviewTransferFragmentArgs(orderId, ticketIds, recipient)
        }
    }
}
