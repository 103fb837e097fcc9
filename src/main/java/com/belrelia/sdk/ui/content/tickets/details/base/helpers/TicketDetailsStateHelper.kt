/*
 * Builds the common ticket-details screen state for one order, optionally narrowed to a single
 * ticket. getState asks the refund manager about refund, donation, refund-deadline and
 * order-operation permissions. It gets sell and transfer start dates from their use cases, reads
 * the FAQ flag from config and turns the order-history update date into an age. All nine values go
 * into one CommonScreenState, and no state is kept between calls.
 */
package com.belrelia.sdk.ui.content.tickets.details.base.helpers

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.utils.secondsAgo
import com.belrelia.sdk.managers.user.tickets.refund.TicketsRefundManager
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.content.tickets.details.base.CommonScreenState
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistoryUpdateDate
import com.belrelia.sdk.usecases.user.tickets.GetSellStartDate
import com.belrelia.sdk.usecases.user.tickets.GetTransferStartDate
import com.belrelia.sdk.usecases.user.tickets.IsOrderAllowedForOperations
import com.belrelia.sdk.usecases.user.tickets.refund.IsDonateAvailable
import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundAvailable
import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundDeadlineSupported

open class TicketDetailsStateHelper(
        private val getSellStartDate: GetSellStartDate,
        private val getTransferStartDate: GetTransferStartDate,
        private val refundManager: TicketsRefundManager,
        private val getOrderHistoryUpdateDate: GetOrderHistoryUpdateDate,
        private val config: AXSSDK.Config
) {

    fun getState(
            order: AXSOrder, isRefundEnabled: Boolean, ticket: AXSTicket? = null
    ): CommonScreenState {
        // Refund
        val isRefundAvailable = (if (!isRefundEnabled) {
            false
        } else {
            // The !! throws if the returned response has null data, so each manager and use-case
            // call in this method except the history lookup must yield data.
            refundManager.isRefundAvailable(IsRefundAvailable.Request(order)).data!!.isAvailable
        })
        val isDonateAvailable = refundManager.isDonateAvailable(IsDonateAvailable.Request(order)).data!!.isAvailable
        val isRefundDeadlineSupported = refundManager.isRefundDeadlineSupported(IsRefundDeadlineSupported.Request(order)).data!!.isSupported
        // For example, supported true with available false gives false: a deadline only counts as
        // available when refunds themselves are.
        val isRefundDeadlineAvailable = isRefundDeadlineSupported && isRefundAvailable

        // Order Operations
        val ordersOperationsAllowed = refundManager.isOrderAllowedForOperations(IsOrderAllowedForOperations.Request(order)).data!!.operationsAllowed

        // Sell
        val sellTicketsStartDate = getSellStartDate(
                when (ticket) {
                    // With no ticket, the start date is asked for the whole order; with a ticket,
                    // for that ticket alone; the transfer lookup below follows the same rule.
                    null -> GetSellStartDate.Request(order)
                    else -> GetSellStartDate.Request(ticket)
                }
        ).data!!.sellStartDate

        // Transfer
        val transferTicketsStartDate = getTransferStartDate(
                when (ticket) {
                    null -> GetTransferStartDate.Request(order)
                    else -> GetTransferStartDate.Request(ticket)
                }
        ).data!!.transferStartDate

        // FAQ
        val isTicketFaqEnabled = config.isTicketFAQEnabled

        // Ticket History Updated Time
        val ticketHistoryUpdatedSecondsAgo = getOrderHistoryUpdateDate(GetOrderHistoryUpdateDate.Request()).data?.updatedDate?.let {
            secondsAgo(it)
        }

        // Arguments are positional, so their order must match the parameters of
        // CommonScreenState's constructor.
        return CommonScreenState(
                ordersOperationsAllowed,
                sellTicketsStartDate,
                transferTicketsStartDate,
                isDonateAvailable,
                isRefundAvailable,
                isTicketFaqEnabled,
                isRefundDeadlineSupported,
                isRefundDeadlineAvailable,
                ticketHistoryUpdatedSecondsAgo
        )
    }

}
