/*
 * Drives the refund and order status parts of a ticket screen through a SideActionHandler, which
 * supplies the order on every read and opens web pages. Messages go to an optional
 * SdkMessageHandler, and a null handler turns the show and hide calls into no-ops. Each message
 * carries an action that looks up the order's help URL only when tapped.
 */
package com.belrelia.sdk.ui.content.tickets.details.base.helpers

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.details.base.SdkMessageHandler
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.usecases.user.tickets.GetHelpUrlForOrder
import com.belrelia.sdk.usecases.user.tickets.refund.GetMostImportantRefund
import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundDeadlineSupported

/**
 * The refund part of a ticket screen: the deadline line, the request button (confirmed first) and the order status
 * messages, which offer the order's help page.
 */
class TicketDetailsHelper(
    private val context: Context,
    private val sideActionHandler: SideActionHandler,
    private val getHelpUrlForOrder: GetHelpUrlForOrder,
    private val isRefundDeadlineSupported: IsRefundDeadlineSupported,
    private val getMostImportantRefund: GetMostImportantRefund,
) {

    /** What the screen gives the helper: its order and a way to open a web page. */
    interface SideActionHandler {
        val order: AXSOrder
        fun openWebPage(url: String)
    }

    private val order get() = sideActionHandler.order

    fun setupRefundUI(deadline: TextView, requestButton: View, onRequest: () -> Unit) {
        // The deadline line gets its text only when the use case says the deadline is supported
        // for this order; otherwise its text is cleared to null.
        deadline.text = if (isRefundDeadlineSupported(IsRefundDeadlineSupported.Request(order)).data.isSupported) {
            context.getString(R.string.axs_ticket_detail_refund_deadline)
        } else null
        requestButton.setOnClickListener {
            // The request runs only after the user confirms in this dialog; the negative button
            // just dismisses it.
            AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                .setMessage(R.string.axs_ticket_detail_refund_confirm)
                .setPositiveButton(R.string.axs_ticket_detail_refund_request) { _, _ -> onRequest() }
                .setNegativeButton(R.string.axs_ticket_detail_refund_cancel) { _, _ -> }
                .show()
        }
    }

    fun showRefundRequestedUI(handler: SdkMessageHandler?, type: AXSBanner.Type) =
        show(handler, type, R.string.axs_ticket_detail_refund_requested)

    fun showRefundErrorUI(handler: SdkMessageHandler?) =
        show(handler, AXSBanner.Type.Error, R.string.axs_ticket_detail_refund_failed)

    /** The order's refund or donation once done, else its event's status. */
    fun showOrderStatusUI(handler: SdkMessageHandler?, type: AXSBanner.Type = AXSBanner.Type.Info) {
        // A finished refund takes precedence: refunded, or donation pending or approved, each
        // picks its own text. Any other refund status, or no refund, falls through to the event's
        // ticketing status.
        val message = when (getMostImportantRefund(GetMostImportantRefund.Request(order)).data.refund?.status) {
            AXSRefund.Status.Refunded -> R.string.axs_ticket_detail_order_refunded
            AXSRefund.Status.DonationPending, AXSRefund.Status.DonationApproved -> R.string.axs_ticket_detail_order_donated
            else -> when (order.event.ticketingStatus) {
                AXSEventTicketingStatus.Cancelled -> R.string.axs_shared_event_status_cancelled
                AXSEventTicketingStatus.Postponed, AXSEventTicketingStatus.PostponedAllowSales -> R.string.axs_shared_event_status_postponed
                AXSEventTicketingStatus.Rescheduled, AXSEventTicketingStatus.RescheduledAndVenueChange -> R.string.axs_shared_event_status_rescheduled
                AXSEventTicketingStatus.VenueChange -> R.string.axs_shared_event_status_venue_change
                else -> return handler?.hide() ?: Unit
            }
        }
        // Reached only when a branch above chose a message; for any other ticketing status the
        // inner else has already hidden the handler and returned.
        show(handler, type, message)
    }

    private fun show(handler: SdkMessageHandler?, type: AXSBanner.Type, message: Int) {
        // fromBannerType maps the banner type back with first, which throws NoSuchElementException
        // if no MessageType carries that banner type.
        handler?.show(SdkMessageHandler.MessageConfig(SdkMessageHandler.MessageType.fromBannerType(type), context.getString(message)) {
            sideActionHandler.openWebPage(getHelpUrlForOrder(GetHelpUrlForOrder.Request(order)).data.url)
        })
    }
}
