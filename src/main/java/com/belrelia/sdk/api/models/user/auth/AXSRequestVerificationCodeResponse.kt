/*
 * Carries an mfaToken and an optional phone number.
 */
package com.belrelia.sdk.api.models.user.auth

data class AXSRequestVerificationCodeResponse(
    val mfaToken: String,
    val phoneNumber: String?,
)
