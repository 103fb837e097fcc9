package com.belrelia.sdk.api.models.user.auth

/**
 * The token a sign-in gives before its requirements are met.
 */
data class AXSTempToken(
    val token: String,
)
