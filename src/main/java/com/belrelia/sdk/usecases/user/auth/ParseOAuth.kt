package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.Oauth
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.base.SyncUseCase
import java.util.Date

/**
 * Turns the OAuth part of an answer into a token; no access token gives no data.
 */
class ParseOAuth : SyncUseCase<ParseOAuth.Request, ParseOAuth.Response>() {

    override fun execute(request: Request): Result<Response> {
        val accessToken = request.oauth.accessToken ?: return Result()
        val expiration = AXSTime(Date(System.currentTimeMillis() + request.oauth.expiresIn * 1000))
        return Result(Response(AXSAccessToken(accessToken, request.oauth.refreshToken, expiration)))
    }

    data class Request(val oauth: Oauth)
    data class Response(val token: AXSAccessToken)
}
