/*
 * Holds a venue's id, title and optional city and web links.
 */
package com.belrelia.sdk.models

data class AXSVenue(
    val id: String,
    val title: String,
    val city: String?,
    val url: String? = null,
    val venueSafetyUrl: String? = null,
)
