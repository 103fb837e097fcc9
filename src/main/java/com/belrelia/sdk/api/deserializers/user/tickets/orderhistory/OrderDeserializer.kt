/*
 * Builds an AXSOrder from an order object. The shared readers handle the flat fields, the system
 * text is parsed, and the nested event and tickets are handed to the Gson context.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.long
import com.belrelia.sdk.api.deserializers.opt
import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{id, orderNumber, system, contextId, veritixContextId, regionId, eventCode, event, tickets, memberId, mobileId,
 * refundStatus, currencyCode, orderStateCode}`
 */
class OrderDeserializer : JsonDeserializer<AXSOrder> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSOrder {
        val order = json.asJsonObject
        // An absent system becomes the empty string. The raw text is kept beside the parsed value,
        // so both travel on the order.
        val rawSystem = order.string("system") ?: ""
        // id, orderNumber, regionId and the tickets array are required: a missing one throws,
        // through !! or through map on null. An absent or null event hands null to
        // context.deserialize, which Gson answers with null. refundStatus, when present, must
        // exactly name an AXSRefund.Status constant, or valueOf throws IllegalArgumentException.
        // memberId and mobileId stay null when absent.
        return AXSOrder(
            id = order.string("id")!!,
            orderNumber = order.string("orderNumber")!!,
            system = AXSOrder.System.parse(rawSystem),
            rawSystem = rawSystem,
            contextId = order.string("contextId"),
            veritixContextId = order.string("veritixContextId"),
            region = AXSRegionData(order.string("regionId")!!),
            eventCode = order.string("eventCode"),
            event = context.deserialize(order.opt("event"), AXSEvent::class.java),
            tickets = order.getAsJsonArray("tickets").map { context.deserialize<AXSTicket>(it, AXSTicket::class.java) },
            memberId = order.long("memberId"),
            mobileId = order.long("mobileId"),
            refund = order.string("refundStatus")?.let { AXSRefund(AXSRefund.Status.valueOf(it)) },
            currencyCode = order.string("currencyCode"),
            orderStateCode = order.string("orderStateCode"),
        )
    }
}
