/*
 * The tokens from a verification step in Oauth form, with an optional cookie.
 */
package com.belrelia.sdk.api.models.user.auth

data class AXSVerificationCodeResponse(
    val oauth: Oauth,
    val cookie: String?,
)
