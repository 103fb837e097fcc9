/*
 * Opens the review-listing navigation graph for one listing of an order and returns whether that
 * listing was retracted. getIntent stores the order id and listing id as ReviewListingFragmentArgs
 * extras for the graph's start screen. onCreate clears the result view model's state. It then
 * waits for the view model's isRetracted value, hands it back to the caller as the activity result
 * and closes.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.tickets.details.listed.review.ReviewListingFragmentArgs
import com.belrelia.sdk.ui.content.tickets.details.listed.review.ReviewListingResultViewModel
import com.belrelia.sdk.ui.integration.AXSIntegrationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AXSListingDetailsActivity : AXSIntegrationActivity(R.navigation.axs_order_review_listing) {

    companion object {
        const val KEY_RESULT_RETRACTED =
            "com.belrelia.sdk.tickets.listing.retracted"

        fun getIntent(
            context: Context,
            order: AXSOrder,
            listingId: String
        ): Intent =
            Intent(context, AXSListingDetailsActivity::class.java)
                .putExtras(ReviewListingFragmentArgs(order.id, listingId).toBundle())
    }

    private val model: ReviewListingResultViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.clearState()
        observeLater(model.isRetracted, this) { isRetracted ->
            val intent = Intent()
            intent.putExtra(KEY_RESULT_RETRACTED, isRetracted)
            // RESULT_OK is set whether isRetracted is true or false, so the caller has to read
            // KEY_RESULT_RETRACTED to tell the two outcomes apart.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
