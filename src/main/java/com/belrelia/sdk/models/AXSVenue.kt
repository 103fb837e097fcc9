package com.belrelia.sdk.models

data class AXSVenue(
    val id: String,
    val title: String,
    val city: String?,
)
