/*
 * Maps an order to event properties, with its total ticket count under numberOfTickets.
 */
package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.models.AXSOrder

internal object TransferTicketCountMapper : (AXSOrder) -> Map<String, Any?> {
    override fun invoke(order: AXSOrder): Map<String, Any?> {
        return mapOf(
            "numberOfTickets" to order.totalTicketsCount
        )
    }
}
