/*
 * Builds the seller identity from two lookups. The user id comes from the current profile, and the
 * member and mobile ids come from the default flash user.
 */
package com.belrelia.sdk.usecases.user.tickets.selling

import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.flash.GetDefaultFlashUser
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Who sells: the signed-in user and the flash account the tickets are sold from; none without both.
 */
class GetSellerAttributes(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getDefaultFlashUser: GetDefaultFlashUser
) : SyncUseCase<GetSellerAttributes.Request, GetSellerAttributes.Response>() {

    override fun execute(request: Request): Result<Response> {
        // A missing profile ends the call with an empty result before the flash user is looked up.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        // A missing flash user also gives an empty result, so callers cannot tell which lookup was
        // missing.
        val user = getDefaultFlashUser(GetDefaultFlashUser.Request()).data.user ?: return Result()
        return Result(Response(profile.id, user.memberId, user.mobileId))
    }

    class Request
    data class Response(val userId: String, val memberId: Long, val mobileId: Long)
}
