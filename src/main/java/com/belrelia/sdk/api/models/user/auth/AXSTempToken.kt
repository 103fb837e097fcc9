package com.belrelia.sdk.api.models.user.auth

import com.belrelia.sdk.models.AXSAccessToken

/**
 * The token a sign-in gives before its requirements are met.
 */
data class AXSTempToken(
    val token: String,
) {
    companion object {
        /** The token of a signed-in user, for calls that take a temp token. */
        fun AccessToken(token: AXSAccessToken) = AXSTempToken(token.accessToken)
    }
}
