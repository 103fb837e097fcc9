/*
 * The refund or donation state of an order.
 */
package com.belrelia.sdk.models

data class AXSRefund(
    val status: Status,
) {
    enum class Status {
        Unknown,
        Available,
        Pending,
        Error,
        Refunded,
        DonationPending,
        DonationApproved
    }
}
