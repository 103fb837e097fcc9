package com.belrelia.sdk.ui.content.tickets.details.outbox

import com.belrelia.sdk.core.utils.secondsAgo
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBaseViewModel
import com.belrelia.sdk.usecases.content.events.GetEventById
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistoryUpdateDate

/** An order whose tickets were all sent on: each ticket with the person it went to. */
class OutboxViewModel(
    orderId: String,
    findOrderById: FindOrderById,
    getCurrentUserProfile: GetCurrentUserProfile,
    getEventById: GetEventById,
    private val orderHistoryUpdateDateUseCase: GetOrderHistoryUpdateDate,
) : TicketDetailsBaseViewModel(orderId, findOrderById, getCurrentUserProfile, getEventById) {

    val tickets: List<AXSTicket> get() = order.tickets.sorted()

    /** Seconds since the order history was loaded, null when it never was. */
    val updatedSecondsAgo: Int?
        get() = orderHistoryUpdateDateUseCase(GetOrderHistoryUpdateDate.Request()).data?.updatedDate?.let { secondsAgo(it) }
}
