package com.belrelia.sdk.ui.content.tickets.details.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsHelper
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.data.timeFormatter
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import org.koin.android.ext.android.inject

/**
 * A ticket details screen: loads its order (leaving when there is none), shows the event in the shared details
 * part and flips the ticket to its back when the event has one.
 */
abstract class TicketDetailsBaseFragment<B : ViewBinding, VM : TicketDetailsBaseViewModel> : BaseFragment<B>() {

    /** The ticket's front, its back, the button turning it back over and the back's text. */
    class FlipData(val content: View, val back: View, val flipBack: View, val backContent: TextView)

    class LivestreamData(val url: Uri?, val description: String, val eventStarted: Boolean)

    private val analyticsProvider: AnalyticsProvider by inject()

    abstract val viewModel: VM
    abstract val bottomSheetView: View
    abstract val order: AXSOrder
    abstract val flipData: FlipData
    abstract val ticketDetailsBinding: AxsTicketsBaseTicketDetailsIncludeBinding

    abstract fun getWebPageNavigationDirection(url: String): NavDirections

    /** Shown as the upcoming event (the tickets graph holds it) rather than from the orders list. */
    val isUpcomingMode: Boolean
        get() = getNavController().has(R.id.axs_upcoming_event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.loadRequiredData()) init() else navigateUp()
    }

    open fun init() {
        val event = order.event
        with(ticketDetailsBinding) {
            axsTicketDetailsEventInfoTitle.text = event.title
            axsTicketsDetailsEventShortInfoTitle.text = event.title
            event.startDateUTC.format(Services.dateFormatter(DateFormatStyle.Medium, true)).let {
                axsTicketDetailsEventInfoDate.text = it
                axsTicketsDetailsEventShortInfoDate.text = it
            }
            axsTicketDetailsEventInfoTime.text = event.startDateUTC.format(Services.timeFormatter(DateFormatStyle.Short, true))
            axsTicketDetailsEventInfoLocation.text = listOfNotNull(event.venue.title.takeIf { it.isNotEmpty() }, event.venue.city)
                .joinToString(", ")
            axsTicketDetailsEventBackInfo.setOnClickListener { flip(true) }
        }
        flipData.flipBack.setOnClickListener { flip(false) }
        viewModel.ticketBack.observe(viewLifecycleOwner) { back ->
            ticketDetailsBinding.axsTicketDetailsEventBackInfo.makeVisibleOrGone(back != null)
            flipData.backContent.setHtmlText(back)
        }
        flip(viewModel.isFlipped)
    }

    /** Turns the ticket to its back (the details part giving way) or to its front. */
    private fun flip(toBack: Boolean) {
        viewModel.isFlipped = toBack
        flipData.content.makeVisibleOrGone(!toBack)
        flipData.back.makeVisibleOrGone(toBack)
        bottomSheetView.makeVisibleOrGone(!toBack)
    }

    /** Tracks [key] with the order's event and the screen's mode, plus what [extras] adds. */
    protected fun trackEvent(key: String, extras: MutableMap<String, Any?>.() -> Unit) {
        analyticsProvider.trackEventWithValue(key, mutableMapOf<String, Any?>(
            "portalEventId" to order.event.id,
            "eventName" to order.event.title,
            "fromUpcomingEvent" to isUpcomingMode,
        ).apply(extras))
    }

    internal fun getTicketDetailsHelperHandler() = object : TicketDetailsHelper.SideActionHandler {
        override val order: AXSOrder
            get() = this@TicketDetailsBaseFragment.order

        override fun openWebPage(url: String) = getNavController().navigate(getWebPageNavigationDirection(url))
    }
}
