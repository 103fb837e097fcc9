/*
 * Returns a copy of the profile with a new list of linked flash users and with the user matching
 * the current region as linkedFlashUser. It also rereads the otp and temp-account flags from the
 * given attributes. Nothing is stored here; callers such as ReloadFlashAccounts store the copy.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserAttributesParser
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.locales.GetCurrentRegion

/**
 * Links the flash users to a profile; the one of the current region is its flash user.
 */
class UpdateProfileWithFlashUsers(
    private val getCurrentRegion: GetCurrentRegion,
    private val userAttributesParser: UserAttributesParser
) : SyncUseCase<UpdateProfileWithFlashUsers.Request, AXSUserProfile>() {

    override fun execute(request: Request): Result<AXSUserProfile> {
        val region = getCurrentRegion(GetCurrentRegion.Request()).data.region
        return Result(
            request.profile.copy(
                linkedFlashUsers = request.flashUsers,
                linkedFlashUser = request.flashUsers.find { it.regionId == region.regionId },
                otpSetUp = userAttributesParser.isOtpSetUp(request.attributes),
                isTempAccount = userAttributesParser.isTempAccount(request.attributes),
            )
        )
    }

    data class Request(val profile: AXSUserProfile, val flashUsers: List<AXSFlashUser>, val attributes: Map<String, String>)
}
