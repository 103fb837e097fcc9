/*
 * Immutable event record with value equality; only url and imageUrl may be null.
 */
package com.belrelia.sdk.models.ticketing

import com.belrelia.sdk.models.AXSTime

data class AXSTicketingHomeEvent(
    val id: String,
    val title: String,
    val url: String?,
    val startTime: AXSTime,
    val imageUrl: String?,
    val venueName: String,
    val dateOnly: Boolean,
)
