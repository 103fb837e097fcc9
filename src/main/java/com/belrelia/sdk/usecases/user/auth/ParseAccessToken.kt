/*
 * Pulls the access token out of a sign-in answer by handing its OAuth part to ParseOAuth and
 * keeping only the token.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.usecases.base.SyncUseCase

class ParseAccessToken(
    private val parseOAuth: ParseOAuth
) : SyncUseCase<ParseAccessToken.Request, ParseAccessToken.Response>() {

    /**
     * An answer with no access token gives a result with no data and no error, which
     * ProcessAuthResponseStatus sends to its failed branch.
     */
    override fun execute(request: Request): Result<Response> =
        Result(parseOAuth(ParseOAuth.Request(request.response.oauth)).data?.let { Response(it.token) })

    data class Request(val response: AXSSignInResponse)
    data class Response(val token: AXSAccessToken)
}
