/*
 * Reloads the profile through LoadUserProfile with the stored profile's token, then stores the new
 * profile through StoreUserProfile.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Loads the signed-in user's profile again and keeps it (nothing when no one is signed in).
 */
class ReloadUserProfile(
    private val loadUserProfile: LoadUserProfile,
    private val storeUserProfile: StoreUserProfile,
    private val repository: UserRepository
) : AsyncUseCase<ReloadUserProfile.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val token = repository.profile?.token ?: return Result()
        val loaded = loadUserProfile(LoadUserProfile.Request(token))
        // A failed load is returned as it is, data and error unchanged, and the stored profile
        // stays the old one.
        val profile = loaded.data ?: return loaded
        return storeUserProfile(StoreUserProfile.Request(profile))
    }

    class Request
}
