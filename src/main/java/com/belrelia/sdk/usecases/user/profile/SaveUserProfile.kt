package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Saves changes of the signed-in user's profile (with the OTP session of a protected action) and
 * keeps the profile the API answers (nothing when no one is signed in).
 */
class SaveUserProfile(
    private val repository: UserRepository,
    private val parseProfileResponse: ParseProfileResponse,
    private val cacheManager: CacheManager
) : AsyncUseCase<SaveUserProfile.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val token = repository.profile?.token ?: return Result()
        val response = repository.saveUserProfile(request.update, token, cacheManager.authOtpCookie ?: "").executeAsync()
        val data = response.data ?: return Result(error = response.error?.let { Error(it) })
        val profile = parseProfileResponse(ParseProfileResponse.Request(data, token))
        profile.data?.let { repository.profile = it }
        return profile
    }

    data class Request(val update: ProfileUpdateInfo)
}
