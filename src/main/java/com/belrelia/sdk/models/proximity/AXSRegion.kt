/*
 * A region as sent with enter and exit location reports: its id, numeric type id and coordinates.
 */
package com.belrelia.sdk.models.proximity

data class AXSRegion(
    val id: String,
    val typeId: Int,
    val latitude: Double,
    val longitude: Double,
)
