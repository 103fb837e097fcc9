/*
 * Fetches the profile of the token's user, builds it with ParseProfileResponse and returns it
 * without storing it. ReloadUserProfile does the storing through StoreUserProfile.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Loads the profile of the token's user. Another user than the cached one drops the cached user data.
 */
class LoadUserProfile(
    private val parseProfileResponse: ParseProfileResponse,
    private val repository: UserRepository,
    private val cacheManager: CacheManager
) : AsyncUseCase<LoadUserProfile.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val response = repository.loadUserProfile(request.token).executeAsync()
        // A fetch without data returns only its error, wrapped in Error, and skips parsing.
        val data = response.data ?: return Result(error = response.error?.let { Error(it) })
        val profile = parseProfileResponse(ParseProfileResponse.Request(data, request.token))
        val cachedId = cacheManager.userProfile?.id
        // Clears the user cache only when both a parsed profile and a cached one exist and their
        // ids differ. A first sign-in with nothing cached, or a failed parse, clears nothing.
        if (profile.data != null && cachedId != null && cachedId != profile.data.id) {
            cacheManager.clearUserCache(false)
        }
        return profile
    }

    data class Request(val token: AXSAccessToken)
}
