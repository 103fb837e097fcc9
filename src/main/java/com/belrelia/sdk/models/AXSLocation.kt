/*
 * A place known by its id; its city, country or postcode may each be unknown.
 */
package com.belrelia.sdk.models

data class AXSLocation(
    val id: String,
    val city: String?,
    val countryCode: String?,
    val postalCode: String?,
)
