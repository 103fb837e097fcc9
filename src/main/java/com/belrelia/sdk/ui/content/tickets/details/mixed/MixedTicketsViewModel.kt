package com.belrelia.sdk.ui.content.tickets.details.mixed

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.usecases.user.tickets.FindOrderById

/** An order of both flash seats and e-tickets. */
class MixedTicketsViewModel(
    orderId: String,
    findOrderById: FindOrderById
) : BaseViewModel() {

    /** Null when the order is not among the stored ones. */
    val order: AXSOrder? = findOrderById(FindOrderById.Request(orderId)).data?.order

    val tickets: List<AXSTicket> get() = order?.tickets.orEmpty().sorted()
}
