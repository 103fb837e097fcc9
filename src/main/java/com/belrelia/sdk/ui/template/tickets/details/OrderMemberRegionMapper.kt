/*
 * Turns an order into event properties, with the member ID as text under memberID and the region's
 * ID under regionID.
 */
package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.models.AXSOrder

internal object OrderMemberRegionMapper : (AXSOrder) -> Map<String, Any?> {
    override fun invoke(order: AXSOrder): Map<String, Any?> {
        return mapOf(
            "memberID" to order.memberId.toString(),
            "regionID" to order.region.regionId
        )
    }
}
