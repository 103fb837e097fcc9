package com.belrelia.sdk.models

/** A safety measure an event's venue takes, shown as a badge. */
data class AXSSafetyIcon(
    val title: String,
    val imageUrl: String?,
)
