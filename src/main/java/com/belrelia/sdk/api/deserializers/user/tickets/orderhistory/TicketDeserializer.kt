/*
 * Maps a ticket object onto AXSTicket with the shared optional readers, so nearly every field may
 * be absent. The nested forwarding recipient and listing are handed to whatever deserializers the
 * Gson context has for their types.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.bool
import com.belrelia.sdk.api.deserializers.double
import com.belrelia.sdk.api.deserializers.long
import com.belrelia.sdk.api.deserializers.opt
import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.api.deserializers.time
import com.belrelia.sdk.models.AXSDeliveryMethodProcess
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A ticket of the order history, under the model's own field names; `status` is the ticket status code,
 * `refundStatus` and `deliveryMethod` are enum names, the dates are milliseconds.
 */
class TicketDeserializer : JsonDeserializer<AXSTicket> {
    /**
     * The status code is read as a long and narrowed with toInt, so 2 stays 2 and a value beyond
     * the Int range wraps. A missing status is passed to AXSTicket.Status.parse as -1.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSTicket {
        // asJsonObject throws IllegalStateException if the element is not a JSON object.
        val t = json.asJsonObject
        // Only id is required, and a missing one throws on !!. section, seat and name fall back to
        // the empty string, while row, description and the other text fields stay null. Flags
        // default to false. Missing dates give AXSTime with no date. minPrice, maxPrice, itemPrice
        // and number stay null and keep their Double or Long type. deliveryMethod and
        // refundStatus, when present, must exactly name a constant of their enums, or valueOf
        // throws IllegalArgumentException. An absent forwardedTo or listing stays null.
        return AXSTicket(
            id = t.string("id")!!,
            barcode = t.string("barcode"),
            renderedBarcode = t.string("renderedBarcode"),
            barcodeCustomerName = t.string("barcodeCustomerName"),
            status = AXSTicket.Status.parse(t.long("status")?.toInt() ?: -1),
            section = t.string("section") ?: "",
            row = t.string("row"),
            seat = t.string("seat") ?: "",
            isDeliveryDelayed = t.bool("isDeliveryDelayed"),
            isFlashSeat = t.bool("isFlashSeat"),
            isETicket = t.bool("isETicket"),
            name = t.string("name") ?: "",
            isGA = t.bool("isGA"),
            description = t.string("description"),
            canSell = t.bool("canSell"),
            canTransfer = t.bool("canTransfer"),
            canForward = t.bool("canForward"),
            entranceInfo = t.string("entranceInfo"),
            seatInfo = t.string("seatInfo"),
            seatInfo2 = t.string("seatInfo2"),
            flashBarcode = t.string("flashBarcode"),
            lastScannedDate = t.time("lastScannedDate"),
            isBarcodeValid = t.bool("isBarcodeValid"),
            seatAttributes = t.string("seatAttributes"),
            priceCode = t.string("priceCode"),
            rowPrintDescription = t.string("rowPrintDescription"),
            sectionPrintDescription = t.string("sectionPrintDescription"),
            neighborhood = t.string("neighborhood"),
            fulfillmentId = t.string("fulfillmentId"),
            deliveryMethodProcess = t.string("deliveryMethod")?.let { AXSDeliveryMethodProcess.valueOf(it) },
            minPrice = t.double("minPrice"),
            maxPrice = t.double("maxPrice"),
            number = t.long("number"),
            seatId = t.string("seatId"),
            primarySeatId = t.string("primarySeatId"),
            forwardedTo = t.opt("forwardedTo")?.let { context.deserialize<AXSTransferRecipient>(it, AXSTransferRecipient::class.java) },
            listing = t.opt("listing")?.let { context.deserialize<AXSOfferListing>(it, AXSOfferListing::class.java) },
            primaryOrderId = t.string("primaryOrderId"),
            transferStartDate = t.time("transferStartDate"),
            listingStartDate = t.time("listingStartDate"),
            refund = t.string("refundStatus")?.let { AXSRefund(AXSRefund.Status.valueOf(it)) },
            itemPrice = t.double("itemPrice"),
            fullUniqueId = t.string("fullUniqueId"),
        )
    }
}
