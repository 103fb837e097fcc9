/*
 * Holds the id that identifies one ticket conversion.
 */
package com.belrelia.sdk.api.models.user.tickets.conversion

data class AXSConvertTicketsResponse(
    val conversionId: String,
)
