/*
 * Tells whether the signed-in user links a flash account whose regionId equals the current
 * region's id.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

class DoesUserHaveFlashAccountInCurrentRegion(
    private val getCurrentRegion: GetCurrentRegion,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : SyncUseCase<DoesUserHaveFlashAccountInCurrentRegion.Request, Boolean>() {

    override fun execute(request: Request): Result<Boolean> {
        val regionId = getCurrentRegion(GetCurrentRegion.Request()).data.region.regionId
        // With no signed-in profile the list is empty, so the answer is false rather than a
        // failure.
        val users = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.linkedFlashUsers ?: emptyList()
        return Result(users.any { it.regionId == regionId })
    }

    class Request
}
