package com.belrelia.sdk.api.models.user

data class AXSRecentContact(
    val email: String,
    val firstName: String?,
    val lastName: String?,
)
