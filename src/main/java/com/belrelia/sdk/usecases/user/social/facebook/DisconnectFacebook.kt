/*
 * Sends the current facebookInfo back through SaveUserProfile with only its token cleared. The
 * stored profile becomes whatever the API answers.
 */
package com.belrelia.sdk.usecases.user.social.facebook

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile

/**
 * Unlinks the Facebook account: the profile keeps its id without a token.
 */
class DisconnectFacebook(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val saveUserProfile: SaveUserProfile
) : AsyncUseCase<DisconnectFacebook.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        // Nobody signed in, or a profile without facebookInfo, ends in an empty Result with no API
        // call.
        val facebook = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.facebookInfo ?: return Result()
        return saveUserProfile(SaveUserProfile.Request(ProfileUpdateInfo(facebookInfo = facebook.copy(token = null))))
    }

    class Request
}
