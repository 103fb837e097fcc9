/*
 * Adds retraction to the listing details screen. The view model is built from the navigation
 * arguments' order and listing ids, and the Retract button starts the retraction. A successful
 * result is written to an activity-scoped view model for the host to read.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed.review

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.tickets.details.listed.ListingDetailsFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A listing on sale, with Retract to take it off sale; the host learns the result.
 */
internal class ReviewListingFragment : ListingDetailsFragment<ReviewListingViewModel>() {

    private val args by navArgs<ReviewListingFragmentArgs>()

    override val model by viewModel<ReviewListingViewModel> { parametersOf(args.orderId, args.listingId) }

    private val resultModel by sharedViewModel<ReviewListingResultViewModel>()

    override fun getTitle() = R.string.axs_review_listing_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val retract = view.findViewById<View>(R.id.axsListingDetailsRetractBtn)
        retract.setOnClickListener { model.retract() }
        // The button is disabled while a retraction loads. Only a finished load whose data is true
        // marks the listing retracted, so a failure leaves the flag unchanged and re-enables the
        // button.
        model.retraction.observeLater(viewLifecycleOwner) {
            retract.isEnabled = !it.isLoading
            if (!it.isLoading && it.data == true) resultModel.isRetracted.value = true
        }
    }
}
