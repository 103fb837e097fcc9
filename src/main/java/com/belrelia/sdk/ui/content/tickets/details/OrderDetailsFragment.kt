/*
 * Acts as the routing screen at the start of the order-details graph and shows no content of its
 * own. When its view is created, it asks OrderDetailsViewModel which screen suits the order and
 * navigates there. If nothing matches, it navigates up instead. Koin builds the view model with
 * the order id taken from the navigation arguments, and upcoming mode is on when the current graph
 * contains axs_upcoming_event.
 */
package com.belrelia.sdk.ui.content.tickets.details

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailsFragment : BaseFragment<ViewBinding>() {

    private val args by navArgs<OrderDetailsFragmentArgs>()
    /**
     * The order id is read from args when the model is first used, so the arguments must be
     * attached by onViewCreated.
     */
    private val model by viewModel<OrderDetailsViewModel> {
        parametersOf(args.orderId)
    }
    /**
     * This is lazy because the nav controller is only reachable once the fragment is attached, and
     * it is then worked out once.
     */
    private val isUpcomingMode by lazy {
        getNavController().has(R.id.axs_upcoming_event)
    }

    init {
        configureFragment { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val targetScreen = model.getTargetScreen(isUpcomingMode)

        // Any result not matched below falls to navigateUp, which leaves this routing screen.
        when (targetScreen) {
            is OrderDetailsViewModel.TargetScreen.ETicket -> {
                getNavController().navigate(
                    OrderDetailsFragmentDirections.actionAxsOrderDetailsToETickets(targetScreen.order.id)
                )
            }
            is OrderDetailsViewModel.TargetScreen.MobileId -> {
                getNavController().navigate(
                    OrderDetailsFragmentDirections.actionAxsOrderDetailsToMobileId(targetScreen.order.id)
                )
            }
            is OrderDetailsViewModel.TargetScreen.Outbox -> {
                getNavController().navigate(
                    OrderDetailsFragmentDirections.actionAxsOrderDetailsToOutbox(targetScreen.order.id)
                )
            }
            is OrderDetailsViewModel.TargetScreen.Mixed -> {
                getNavController().navigate(
                    OrderDetailsFragmentDirections.actionAxsOrderDetailsToMixedTickets(targetScreen.order.id)
                )
            }
            is OrderDetailsViewModel.TargetScreen.ListingDetails -> {
                // The ticket ids become an array because navigation arguments carry arrays, not
                // lists.
                getNavController().navigate(
                    OrderDetailsFragmentDirections.actionAxsOrderDetailsToReviewListing(
                        targetScreen.order.id,
                        targetScreen.listing.id,
                        targetScreen.ticketsIds.toTypedArray(),
                    )
                )
            }
            else -> navigateUp()
        }
    }
}
