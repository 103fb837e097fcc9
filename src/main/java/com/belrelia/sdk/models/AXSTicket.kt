/*
 * Models one ticket with its seat, status, barcode and transfer, listing and refund data, derives
 * a VIP flag from the price code, and orders tickets by section, row and seat. The nested Status
 * enum turns integer codes into states.
 */
package com.belrelia.sdk.models

import java.util.Locale

/**
 * Equality covers only the constructor properties, so the derived isVip plays no part in equals or
 * hashCode.
 */
data class AXSTicket(
    val id: String,
    val barcode: String?,
    val renderedBarcode: String?,
    val barcodeCustomerName: String?,
    val status: Status,
    val section: String,
    val row: String?,
    val seat: String,
    val isDeliveryDelayed: Boolean,
    val isFlashSeat: Boolean,
    val isETicket: Boolean,
    val name: String,
    val isGA: Boolean,
    val description: String?,
    val canSell: Boolean,
    val canTransfer: Boolean,
    val canForward: Boolean,
    val entranceInfo: String?,
    val seatInfo: String?,
    val seatInfo2: String?,
    val flashBarcode: String?,
    val lastScannedDate: AXSTime,
    val isBarcodeValid: Boolean,
    val seatAttributes: String?,
    val priceCode: String?,
    val rowPrintDescription: String?,
    val sectionPrintDescription: String?,
    val neighborhood: String?,
    val fulfillmentId: String?,
    val deliveryMethodProcess: AXSDeliveryMethodProcess?,
    val minPrice: Double?,
    val maxPrice: Double?,
    val number: Long?,
    val seatId: String?,
    val primarySeatId: String?,
    val forwardedTo: AXSTransferRecipient?,
    val listing: AXSOfferListing?,
    val primaryOrderId: String?,
    val transferStartDate: AXSTime,
    val listingStartDate: AXSTime,
    val refund: AXSRefund?,
    val itemPrice: Double?,
    val fullUniqueId: String? = null
) : Comparable<AXSTicket> {

    // True when the price code contains "vip", compared in lower case
    val isVip: Boolean = priceCode?.lowercase(Locale.ROOT)?.contains("vip") == true

    /**
     * Section text decides first, then row, then seat, so tickets in one section and row sort by
     * seat.
     */
    override fun compareTo(other: AXSTicket): Int {
        if (this.section != other.section) return this.section.compareTo(other.section)

        val thisRow = this.row
        val otherRow = other.row
        // A ticket with no row sorts before one that has a row.
        if (thisRow == null && otherRow != null) return -1
        if (thisRow != null && otherRow == null) return 1
        if (thisRow != null && otherRow != null && thisRow != otherRow) return thisRow.compareTo(otherRow)

        // Seats are compared as numbers only when both parse, so "9" comes before "10". Otherwise
        // both are compared as text, so "10" comes before "A1".
        val thisSeatNum = this.seat.toIntOrNull()
        val otherSeatNum = other.seat.toIntOrNull()
        return when {
            thisSeatNum != null && otherSeatNum != null -> thisSeatNum.compareTo(otherSeatNum)
            else -> this.seat.compareTo(other.seat)
        }
    }

    enum class Status(val code: Int) {
        Unknown(-1),
        Unavailable(0),
        Available(1),
        Shared(2),
        ShareReceived(3),
        Revoked(4),
        Forwarded(12),
        ForwardReceived(13),
        Redeemed(14),
        Listed(15);

        /**
         * Revoked and Redeemed count as available here along with Available.
         */
        val isAvailable: Boolean get() = this == Available || this == Revoked || this == Redeemed
        val isShared: Boolean get() = this == Shared || this == ShareReceived

        companion object {
            /**
             * Any code without a matching entry, such as 5, maps to Unknown rather than failing.
             */
            fun parse(statusCode: Int): Status = entries.find { it.code == statusCode } ?: Unknown
        }
    }
}
