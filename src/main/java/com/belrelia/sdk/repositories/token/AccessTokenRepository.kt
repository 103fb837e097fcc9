/*
 * Exchanges an access token for a refreshed one through a call that fails with an authorization
 * error.
 */
package com.belrelia.sdk.repositories.token

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSAccessToken

interface AccessTokenRepository {
    fun refreshToken(token: AXSAccessToken): AXSCall<AXSAccessToken, AXSAuthorizationApiError>
}
