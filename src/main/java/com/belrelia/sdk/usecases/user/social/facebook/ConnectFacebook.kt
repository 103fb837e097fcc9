/*
 * Sends a profile update carrying only the Facebook id and access token through SaveUserProfile.
 * SaveUserProfile then parses and keeps the profile the API returns.
 */
package com.belrelia.sdk.usecases.user.social.facebook

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile

/**
 * Links the user's Facebook account to the profile.
 */
class ConnectFacebook(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val saveUserProfile: SaveUserProfile
) : AsyncUseCase<ConnectFacebook.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        // The profile itself is unused; the lookup only stops the call with an empty Result when
        // nobody is signed in.
        getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        // Only facebookInfo is named, so every other ProfileUpdateInfo field keeps its default
        // value.
        return saveUserProfile(
            SaveUserProfile.Request(ProfileUpdateInfo(facebookInfo = AXSUserProfile.Social(request.facebookUserId, request.accessToken)))
        )
    }

    data class Request(val facebookUserId: String, val accessToken: String)
}
