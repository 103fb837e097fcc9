/*
 * Sign-in tokens. An unknown expiration date counts as expired, because unknown moments sort
 * first.
 */
package com.belrelia.sdk.models

data class AXSAccessToken(
    val accessToken: String,
    val refreshToken: String?,
    val expirationDate: AXSTime,
) {
    val isExpired get() = expirationDate < AXSTime.now
}
