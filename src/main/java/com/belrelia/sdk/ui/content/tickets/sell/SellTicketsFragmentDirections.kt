/*
 * Builds the move from the sell screen to the listing review, carrying the order id, the listing
 * id and the ticket ids.
 */
package com.belrelia.sdk.ui.content.tickets.sell

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the sell screen; only the companion functions create them.
 */
class SellTicketsFragmentDirections private constructor() {
  private class ActionAxsSellTicketsToReviewListing(
    val orderId: String,
    val listingId: String,
    val ticketIds: Array<String>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_axs_sell_tickets_to_review_listing

    /**
     * The receiving screen must read these under the keys "orderId", "listingId" and "ticketIds",
     * with the ids as a string array.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putString("orderId", orderId)
      putString("listingId", listingId)
      putStringArray("ticketIds", ticketIds)
    }
  }

  companion object {
    fun actionAxsSellTicketsToReviewListing(orderId: String, listingId: String, ticketIds: Array<String>): NavDirections =
        ActionAxsSellTicketsToReviewListing(orderId, listingId, ticketIds)
  }
}
