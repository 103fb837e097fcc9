package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.models.AXSAccessToken

/**
 * Where a sign-in stands: its token and the requirements still to meet before the user is signed in.
 */
data class AuthSession(
    val email: String?,
    val token: AXSAccessToken,
    val requirements: List<AXSAuthRequirement>,
    val loginHash: String?,
    val mfaToken: String?,
    val userId: String? = null,
) {
    val tempToken get() = AXSTempToken(token.accessToken)
}
