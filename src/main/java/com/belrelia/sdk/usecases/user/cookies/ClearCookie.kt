/*
 * Removes every cookie the cookie provider holds, not just the SDK's token cookie, and answers
 * with an empty Response.
 */
package com.belrelia.sdk.usecases.user.cookies

import com.belrelia.sdk.repositories.user.cookies.CookieProvider
import com.belrelia.sdk.usecases.base.SyncUseCase

class ClearCookie(
    private val cookieProvider: CookieProvider
) : SyncUseCase<ClearCookie.Request, ClearCookie.Response>() {

    override fun execute(request: Request): Result<Response> {
        cookieProvider.removeAllCookies()
        return Result(Response())
    }

    class Request
    class Response
}
