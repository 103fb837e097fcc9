/*
 * Immutable venue record with value equality; only id and title are required, and every other
 * field, including latitude and longitude, may be null.
 */
package com.belrelia.sdk.models.ticketing

data class AXSTicketingVenue(
    val id: String,
    val title: String,
    val addressLine: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?,
    val url: String?,
    val venueUrl: String?,
    val phone: String?,
    val latitude: Double?,
    val longitude: Double?,
    val timezone: String?,
    val imageUrl: String?,
    val venueSafetyUrl: String?,
)
