package com.belrelia.sdk.api.models.token

/**
 * A protected action refused for want of a fresh one-time-password session.
 */
class AXSOtpError : AXSAuthorizationApiError() {
    val isOtpRequired get() = code == 412
}
