/*
 * Whether the tickets are converted, and the ids of the converted tickets.
 */
package com.belrelia.sdk.api.models.user.tickets.conversion

data class AXSCheckConversionStatusResponse(
    val isConverted: Boolean,
    val convertedTicketIds: List<String>,
)
