/*
 * Builds the NavDirections that leave the order details router, each pairing a navigation action
 * id with the Bundle its destination reads. Four targets need only the order id and share one
 * class. The review listing target also carries a listing id and the ticket ids.
 */
package com.belrelia.sdk.ui.content.tickets.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the order details router; only the companion functions create them.
 */
class OrderDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same action id and order id compare equal.
   */
  private data class ActionWithOrderId(private val actionId: Int, val orderId: String) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("orderId", this.orderId)
      return result
    }
  }

  private class ActionAxsOrderDetailsToReviewListing(
    val orderId: String,
    val listingId: String,
    val ticketIds: Array<String>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_axs_order_details_to_review_listing

    /**
     * These keys must match the ones ReviewListingFragmentArgs.fromBundle reads. There, orderId
     * and listingId are required, and a missing ticketIds simply comes back as null.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("orderId", this.orderId)
      result.putString("listingId", this.listingId)
      result.putStringArray("ticketIds", this.ticketIds)
      return result
    }
  }

  companion object {
    fun actionAxsOrderDetailsToETickets(orderId: String): NavDirections =
        ActionWithOrderId(R.id.action_axs_order_details_to_e_tickets, orderId)

    fun actionAxsOrderDetailsToMobileId(orderId: String): NavDirections =
        ActionWithOrderId(R.id.action_axs_order_details_to_mobile_id, orderId)

    fun actionAxsOrderDetailsToOutbox(orderId: String): NavDirections =
        ActionWithOrderId(R.id.action_axs_order_details_to_outbox, orderId)

    fun actionAxsOrderDetailsToMixedTickets(orderId: String): NavDirections =
        ActionWithOrderId(R.id.action_axs_order_details_to_mixed_tickets, orderId)

    fun actionAxsOrderDetailsToReviewListing(orderId: String, listingId: String, ticketIds: Array<String>): NavDirections =
        ActionAxsOrderDetailsToReviewListing(orderId, listingId, ticketIds)
  }
}
