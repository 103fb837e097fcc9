package com.belrelia.sdk.ui.content.tickets.details.transferred.review

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseViewModel
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.mobileid.RecallMobileIdTickets

/**
 * A transfer of tickets of the order to the recipient e-mail: pending while the tickets are
 * forwarded there, when it can be recalled.
 */
internal class ReviewTransferViewModel(
    orderId: String,
    recipientEmail: String,
    findOrderById: FindOrderById,
    private val recallMobileIdTickets: RecallMobileIdTickets
) : OtpProtectedActionBaseViewModel() {

    val order: AXSOrder = findOrderById(FindOrderById.Request(orderId)).data!!.order

    private val tickets: List<AXSTicket> = order.tickets.filter {
        it.status == AXSTicket.Status.Forwarded && it.forwardedTo?.email.equals(recipientEmail, ignoreCase = true)
    }

    val pending: Boolean get() = tickets.isNotEmpty() && loader.data != true

    /** Holds whether the last recall succeeded; null until one finishes. */
    val loader = LoadableLiveData<Boolean>(null)

    fun revokeTransfer() {
        loader.load(scope) {
            recallMobileIdTickets(RecallMobileIdTickets.Request(order, tickets)).data != null
        }
    }
}
