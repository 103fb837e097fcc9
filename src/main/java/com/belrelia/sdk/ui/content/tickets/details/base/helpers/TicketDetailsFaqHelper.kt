package com.belrelia.sdk.ui.content.tickets.details.base.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.usecases.user.tickets.GetHelpUrlForOrder

/**
 * The FAQ link of an order's tickets: shown when the SDK's ticket FAQ is enabled, it opens the
 * order's help page in the browser.
 */
internal class TicketDetailsFaqHelper(
    private val context: Context,
    private val getHelpUrlForOrder: GetHelpUrlForOrder,
    private val analyticsProvider: AnalyticsProvider
) {

    fun setupFaq(order: AXSOrder, view: TextView, isUpcomingMode: Boolean) {
        view.makeVisibleOrGone(AXSSDK.config.isTicketFAQEnabled)
        view.setOnClickListener {
            analyticsProvider.trackEventWithValue("ticketFaq", mapOf("orderId" to order.id, "upcoming" to isUpcomingMode))
            val url = getHelpUrlForOrder(GetHelpUrlForOrder.Request(order)).data.url
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
