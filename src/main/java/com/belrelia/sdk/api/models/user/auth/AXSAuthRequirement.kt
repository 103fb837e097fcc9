/*
 * Auth requirements, each marked optional or not; only Migration and CorrectEmail are optional.
 */
package com.belrelia.sdk.api.models.user.auth

enum class AXSAuthRequirement(
    val optional: Boolean = false,
) {
    Migration(true),
    MarketingConsent,
    CorrectEmail(true),
    UpdatePassword,
    VerifyEmail,
    Otp
}
