/*
 * Hands a token to RefreshTokenApi and returns the request that sends its refresh token for a new
 * access token.
 */
package com.belrelia.sdk.repositories.impl.token

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.token.AccessTokenRepository

class AccessTokenApiRepository(private val api: RefreshTokenApi) : AccessTokenRepository {
    override fun refreshToken(token: AXSAccessToken) = api.refreshToken(token)
}
