/*
 * Gson deserializer that reads a seller's per-ticket price, per-ticket fee and total payout into
 * AXSSellerFees.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.listing

import com.belrelia.sdk.api.deserializers.double
import com.belrelia.sdk.api.models.user.tickets.listing.AXSSellerFees
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{pricePerTicket, feePerTicket, totalPayout}`
 */
class SellerFeesDeserializer : JsonDeserializer<AXSSellerFees> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSSellerFees {
        val fees = json.asJsonObject
        // The arguments are positional, in the order price, fee, payout. Each field must be
        // present, or !! throws. Each double is narrowed to Float, so long decimals lose
        // precision.
        return AXSSellerFees(
            fees.double("pricePerTicket")!!.toFloat(),
            fees.double("feePerTicket")!!.toFloat(),
            fees.double("totalPayout")!!.toFloat(),
        )
    }
}
