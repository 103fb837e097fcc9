/*
 * Gson deserializer that reads the order list and its update time into AXSOrderHistory.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.time
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOrderHistory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{orders: [order], updateDate}`
 */
class OrderHistoryDeserializer : JsonDeserializer<AXSOrderHistory> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSOrderHistory {
        val history = json.asJsonObject
        // The orders array is required, and each order is read through the context. A missing
        // updateDate gives an AXSTime with no date.
        return AXSOrderHistory(
            orders = history.getAsJsonArray("orders").map { context.deserialize<AXSOrder>(it, AXSOrder::class.java) },
            updateDate = history.time("updateDate"),
        )
    }
}
