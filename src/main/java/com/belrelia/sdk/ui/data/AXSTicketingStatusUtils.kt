/*
 * Turns event ticketing statuses and refund statuses into display data for the UI. That data is a
 * theme color, a header and descriptions read from string resources, and for event statuses a
 * support link that depends on the locale. The refund checks count a missing refund, or an
 * Available or Unknown one, as not yet started. Flash-system orders are judged ticket by ticket,
 * and other orders by their single order-level refund. The only shared state is one constant list,
 * and each call reads resources again from the Context it is given.
 */
package com.belrelia.sdk.ui.data

import android.content.Context
import androidx.annotation.ColorInt
import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.ext.getThemeColor
import java.util.Locale

object AXSTicketingStatusUtils {
    /**
     * Display bundle filled by the getInfo overloads. fullDescription is set only for a Pending
     * refund. altFullDescription is set for an Error refund and for the rescheduled, venue-change
     * and combined statuses. Both stay null in every other case.
     */
    class Info(
        @ColorInt val color: Int,
        val header: String,
        val shortDescription: String,
        val fullDescription: String? = null,
        val altFullDescription: String? = null
    )

    /**
     * Holds null so that a chain such as ticket.refund?.status counts "no refund at all" as not
     * activated. For example, a null refund gives null, null is in the list, and the check is
     * true.
     */
    private val REFUND_NOT_ACTIVATED_STATUSES = listOf(null, AXSRefund.Status.Available, AXSRefund.Status.Unknown)

    /**
     * The locale comes from Locale.getDefault(), not from the Context configuration. Language is
     * tested before country, so Spanish on a GB device gets the es link. Suspended and the
     * reschedule or venue statuses always get the US link. Any other status returns null without
     * reading a string.
     */
    fun getSupportUrl(context: Context, status: AXSEventTicketingStatus): String? {
        val locale = Locale.getDefault()
        val country = locale.country
        val language = locale.language

        val resId = when (status) {
            AXSEventTicketingStatus.Cancelled -> when {
                language.equals("es", true) -> R.string.axs_url_es_cancelled_event_info
                // Both "UK" and "GB" are accepted, and every comparison ignores case.
                country.equals("UK", true) || country.equals("GB", true) -> R.string.axs_url_uk_cancelled_event_info
                country.equals("SE", true)  -> R.string.axs_url_se_cancelled_event_info
                else -> R.string.axs_url_us_cancelled_event_info
            }
            AXSEventTicketingStatus.Postponed, AXSEventTicketingStatus.PostponedAllowSales -> when {
                language.equals("es", true) -> R.string.axs_url_es_postponed_event_info
                country.equals("UK", true) || country.equals("GB", true) -> R.string.axs_url_uk_postponed_event_info
                country.equals("SE", true)  -> R.string.axs_url_se_postponed_event_info
                else -> R.string.axs_url_us_postponed_event_info
            }
            AXSEventTicketingStatus.Suspended -> R.string.axs_url_us_suspended_event_info
            AXSEventTicketingStatus.Rescheduled, AXSEventTicketingStatus.VenueChange, AXSEventTicketingStatus.RescheduledAndVenueChange -> R.string.axs_url_us_rescheduled_event_info

            else -> null
        }

        /**
         * A string is resolved only when one of the branches above picked a resource.
         */
        return resId?.let { context.getString(it) }
    }

    /**
     * A Pending refund uses the same text for header and shortDescription. Error is the only
     * refund case that uses the error color. Available, Unknown and any status not listed give
     * null.
     */
    fun getInfo(context: Context, refund: AXSRefund): Info? =
        when (refund.status) {
            AXSRefund.Status.Pending -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_your_tickets_order_refund_pending),
                shortDescription = context.getString(R.string.axs_your_tickets_order_refund_pending),
                fullDescription = context.getString(R.string.axs_ticket_detail_refund_pending_message)
            )
            // Both donation statuses share one text and carry no longer description.
            AXSRefund.Status.DonationPending, AXSRefund.Status.DonationApproved -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_your_tickets_order_refund_donated),
                shortDescription = context.getString(R.string.axs_your_tickets_order_refund_donated),
            )
            AXSRefund.Status.Refunded -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_your_tickets_order_refund_approved),
                shortDescription = context.getString(R.string.axs_your_tickets_order_refund_approved)
            )
            AXSRefund.Status.Error -> Info(
                color = getTicketingErrorStatusColor(context),
                header = context.getString(R.string.axs_your_tickets_order_refund_problem),
                shortDescription = context.getString(R.string.axs_your_tickets_order_refund_problem),
                altFullDescription = context.getString(R.string.axs_ticket_detail_refund_error_message)
            )
            else -> null
        }

    /**
     * Cancelled is the only event status shown in the error color. The rescheduled, venue-change
     * and combined statuses all share the same alternate description.
     */
    fun getInfo(context: Context, status: AXSEventTicketingStatus): Info? =
        when (status) {
            AXSEventTicketingStatus.Cancelled -> Info(
                color = getTicketingErrorStatusColor(context),
                header = context.getString(R.string.axs_shared_event_status_cancelled_full),
                shortDescription = context.getString(R.string.axs_shared_event_status_cancelled)
            )

            AXSEventTicketingStatus.Postponed,
            AXSEventTicketingStatus.PostponedAllowSales -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_shared_event_status_postponed_full),
                shortDescription = context.getString(R.string.axs_shared_event_status_postponed)
            )

            AXSEventTicketingStatus.Suspended -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_shared_event_status_suspended_full),
                shortDescription = context.getString(R.string.axs_shared_event_status_suspended)
            )

            AXSEventTicketingStatus.Rescheduled -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_shared_event_status_rescheduled_full),
                shortDescription = context.getString(R.string.axs_shared_event_status_rescheduled),
                altFullDescription = context.getString(R.string.axs_shared_event_status_alt_full_description)
            )

            AXSEventTicketingStatus.VenueChange -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_shared_event_status_venue_changed_full),
                shortDescription = context.getString(R.string.axs_shared_event_status_venue_changed),
                altFullDescription = context.getString(R.string.axs_shared_event_status_alt_full_description)
            )

            AXSEventTicketingStatus.RescheduledAndVenueChange -> Info(
                color = getTicketingStatusColor(context),
                header = context.getString(R.string.axs_shared_event_status_rescheduled_and_venue_changed_full),
                shortDescription = context.getString(R.string.axs_shared_event_status_rescheduled_and_venue_changed),
                altFullDescription = context.getString(R.string.axs_shared_event_status_alt_full_description)
            )

            else -> null
        }

    /**
     * For Flash orders, the result is true if any ticket with an available status has a refund
     * that is not activated. An empty ticket list gives false. For other systems only the
     * order-level refund is checked, and the tickets are ignored.
     */
    fun hasNonRefundedTickets(order: AXSOrder): Boolean =
        when (order.system) {
            AXSOrder.System.Flash -> order.tickets.any { ticket ->
                // если активен, проверяем refund
                ticket.status.isAvailable && ticket.refund?.status in REFUND_NOT_ACTIVATED_STATUSES
            }
            else -> order.refund?.status in REFUND_NOT_ACTIVATED_STATUSES
        }

    /**
     * Unlike the Flash branch above, this ignores the ticket's own status and looks only at its
     * refund.
     */
    fun isAvailableForTicketOperations(ticket: AXSTicket): Boolean =
        ticket.refund?.status in REFUND_NOT_ACTIVATED_STATUSES

    /**
     * Reads colorPrimaryVariant from the Context's theme. This is the color for every non-error
     * status.
     */
    @ColorInt
    private fun getTicketingStatusColor(context: Context) = context.getThemeColor(R.attr.colorPrimaryVariant, 0)

    /**
     * Reads colorError from the Context's theme. It is used only for a Cancelled event and an
     * Error refund.
     */
    @ColorInt
    private fun getTicketingErrorStatusColor(context: Context) = context.getThemeColor(R.attr.colorError, 0)

}
