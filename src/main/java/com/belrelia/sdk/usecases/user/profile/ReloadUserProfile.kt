package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Loads the signed-in user's profile again and keeps it.
 */
class ReloadUserProfile(
    private val loadUserProfile: LoadUserProfile,
    private val storeUserProfile: StoreUserProfile,
    private val repository: UserRepository
) : AsyncUseCase<ReloadUserProfile.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val loaded = loadUserProfile(LoadUserProfile.Request(repository.accessToken))
        val profile = loaded.data ?: return loaded
        return storeUserProfile(StoreUserProfile.Request(profile))
    }

    class Request
}
