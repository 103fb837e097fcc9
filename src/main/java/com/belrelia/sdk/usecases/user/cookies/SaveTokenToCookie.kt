/*
 * Encodes the UTF-8 bytes of the access token string with the byte encoder and sets the result for
 * the configured web URL as a single name=value cookie.
 */
package com.belrelia.sdk.usecases.user.cookies

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.utils.data.base64.ByteEncoder
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.user.cookies.CookieProvider
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * Gives the SDK's web pages the user's session: the token, Base64-encoded, as a cookie of the web host.
 */
class SaveTokenToCookie(
    private val cookieProvider: CookieProvider,
    private val byteEncoder: ByteEncoder
) : SyncUseCase<SaveTokenToCookie.Request, SaveTokenToCookie.Response>() {

    override fun execute(request: Request): Result<Response> {
        val value = byteEncoder.encode(request.token.accessToken.toByteArray())
        // Example: an encoded value V becomes the cookie string axs_token=V for that URL.
        cookieProvider.setCookie(AXSSDK.config.webUrl, "$COOKIE_NAME=$value")
        return Result(Response())
    }

    data class Request(val token: AXSAccessToken)
    class Response

    companion object {
        /**
         * Public, so code outside this class can refer to the same cookie name.
         */
        const val COOKIE_NAME = "axs_token"
    }
}
