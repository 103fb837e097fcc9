/*
 * Signs the user out by clearing the user cache, then the last used token, then every stored
 * cookie, and returns Result(Unit) without checking any of these steps.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.cookies.ClearCookie

/**
 * Forgets the signed-in user; [Request.clearUserSession] also drops the OTP session.
 */
class SignOut(
    private val cacheManager: CacheManager,
    private val clearCookie: ClearCookie
) : SyncUseCase<SignOut.Request, Unit>() {

    override fun execute(request: Request): Result<Unit> {
        cacheManager.clearUserCache(request.clearUserSession)
        cacheManager.lastUsedToken = null
        clearCookie(ClearCookie.Request())
        return Result(Unit)
    }

    /**
     * Defaults to true, so a bare Request() also drops the OTP session.
     */
    data class Request(val clearUserSession: Boolean = true)
}
