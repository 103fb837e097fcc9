/*
 * Immutable state holding flags for ticket actions and refund-deadline support, plus optional sell
 * and transfer start times.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import com.belrelia.sdk.models.AXSTime

/**
 * A default instance allows every action and has no start dates or lastUpdatedIn.
 */
data class CommonScreenState(
    val ticketOperationsAllowed: Boolean = true,
    val sellStartDate: AXSTime? = null,
    val transferStartDate: AXSTime? = null,
    val donateAvailable: Boolean = true,
    val refundAvailable: Boolean = true,
    val ticketFAQAvailable: Boolean = true,
    val regionSupportsRefundDeadline: Boolean = true,
    val refundDeadlineSupported: Boolean = true,
    val lastUpdatedIn: Int? = null
)
