package com.belrelia.sdk.ui.content.tickets.details.transferred.preview

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseViewModel
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.mobileid.TransferMobileIdTickets

/**
 * The transfer to confirm: the picked tickets of the order go to the recipient (an OTP-protected
 * action, repeated with the OTP cookie when one is asked for); a transfer done is counted.
 */
internal class PreviewTransferViewModel(
    orderId: String,
    ticketIds: List<String>,
    val recipient: AXSTransferRecipient,
    findOrderById: FindOrderById,
    private val transferMobileIdTickets: TransferMobileIdTickets,
    private val analyticsProvider: AnalyticsProvider
) : OtpProtectedActionBaseViewModel() {

    val order: AXSOrder = findOrderById(FindOrderById.Request(orderId)).data!!.order

    val tickets: List<AXSTicket> = order.tickets.filter { it.id in ticketIds }

    fun transfer(otpCookie: String? = null) {
        state.load(scope) {
            val result = transferMobileIdTickets(TransferMobileIdTickets.Request(order, tickets, recipient, otpCookie ?: ""))
            if (result.data != null) analyticsProvider.trackEventWithValue("ticketTransfer", mapOf("numberOfTickets" to tickets.size))
            handleProtectedOperationResult(result)
        }
    }
}
