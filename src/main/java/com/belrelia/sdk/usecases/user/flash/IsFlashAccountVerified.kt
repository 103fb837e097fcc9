/*
 * Finds the signed-in user's linked flash user for the current region id and reports whether that
 * user carries a token.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * The user's flash account of the current region is verified once it holds a token.
 */
class IsFlashAccountVerified(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getCurrentRegion: GetCurrentRegion
) : SyncUseCase<IsFlashAccountVerified.Request, Boolean>() {

    override fun execute(request: Request): Result<Boolean> {
        val regionId = getCurrentRegion(GetCurrentRegion.Request()).data.region.regionId
        val user = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile
            ?.linkedFlashUsers?.find { it.regionId == regionId }
        // Returns false when there is no profile, no flash user of this region, or a null or empty
        // token. Only a non-empty token gives true.
        return Result(!user?.token.isNullOrEmpty())
    }

    class Request
}
