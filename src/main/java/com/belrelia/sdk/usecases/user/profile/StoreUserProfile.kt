/*
 * Writes the profile into UserRepository, then passes its token to SaveTokenToCookie.
 * ReloadUserProfile and ReloadFlashAccounts finish through it.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.cookies.SaveTokenToCookie

/**
 * Makes the profile the signed-in user's and hands its token to the web pages.
 */
class StoreUserProfile(
    private val repository: UserRepository,
    private val saveTokenToCookie: SaveTokenToCookie
) : SyncUseCase<StoreUserProfile.Request, AXSUserProfile>() {

    override fun execute(request: Request): Result<AXSUserProfile> {
        repository.profile = request.profile
        saveTokenToCookie(SaveTokenToCookie.Request(request.profile.token))
        // Returns the given profile whatever SaveTokenToCookie returns.
        return Result(request.profile)
    }

    data class Request(val profile: AXSUserProfile)
}
