/*
 * The email a reset was requested for, and whether it was sent.
 */
package com.belrelia.sdk.api.models.user.auth

data class AXSResetPasswordResponse(
    val email: String,
    val sent: Boolean,
)
