package com.belrelia.sdk.ui.content.tickets.share.review

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.etickets.ShareETickets

/**
 * The last step of sharing: the picked tickets of the order go to the recipient.
 */
internal class ReviewShareViewModel(
    orderId: String,
    ticketIds: List<String>,
    val firstName: String,
    val lastName: String,
    val email: String,
    findOrderById: FindOrderById,
    private val shareETickets: ShareETickets
) : BaseViewModel() {

    val order: AXSOrder = findOrderById(FindOrderById.Request(orderId)).data.order

    val tickets: List<AXSTicket> = order.tickets.filter { it.id in ticketIds }

    /** Gives the order with its tickets shared, null when sharing failed. */
    val shareProgress = LoadableLiveData<AXSOrder>(null)

    fun share() {
        shareProgress.load(scope) {
            // The session's own OTP verification covers the share: no cookie of its own.
            shareETickets(ShareETickets.Request(order, tickets, firstName, lastName, email, "")).data?.order
        }
    }
}
