/*
 * Moves the review listing screen's arguments to and from a Bundle. orderId and listingId are
 * required, and fromBundle throws IllegalArgumentException when either is missing. ticketIds is
 * optional and stays null when absent.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed.review

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Because this data class holds an Array, equality and hashing compare ticketIds by reference, not
 * by content.
 */
data class ReviewListingFragmentArgs(
    val orderId: String,
    val listingId: String,
    val ticketIds: Array<String>? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewListingFragmentArgs {
            bundle.classLoader = ReviewListingFragmentArgs::class.java.classLoader
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            val listingId = bundle.getString("listingId")
                ?: throw IllegalArgumentException("Required argument \"listingId\" is missing and does not have an android:defaultValue")
            return ReviewListingFragmentArgs(orderId, listingId, bundle.getStringArray("ticketIds"))
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putString("listingId", this.listingId)
        result.putStringArray("ticketIds", this.ticketIds)
        return result
    }
}
