/*
 * Builds the Owner that every notification call in this package is addressed to: a type carrying
 * its path string ("users" or "apps") and an id. It is synchronous and holds no state, and each
 * notification use case calls it again on every run. An inbox therefore follows sign-in changes
 * made between calls.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized

/**
 * Whose inbox the app shows: the signed-in user's, else that of the app's identity on this device.
 */
class GetNotificationOwner(
    private val isUserAuthorized: IsUserAuthorized,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getCurrentIdentity: GetCurrentIdentity
) : SyncUseCase<GetNotificationOwner.Request, GetNotificationOwner.Response>() {

    override fun execute(request: Request): Result<Response> {
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile
        // Both checks are needed: an authorized flag with no stored profile still falls back to
        // the app owner, since there is no user id to use.
        val owner = if (isUserAuthorized(IsUserAuthorized.Request()).data.isAuthorized && profile != null) {
            // A signed-in user with profile id "42" gives Owner(User, "42"), whose type path is
            // "users".
            Owner(Owner.Type.User, profile.id)
        } else {
            Owner(Owner.Type.App, getCurrentIdentity(GetCurrentIdentity.Request()).data.identity.axsAppId)
        }
        return Result(Response(owner))
    }

    class Request
    data class Response(val owner: Owner)

    data class Owner(val type: Type, val id: String) {
        enum class Type(val path: String) { User("users"), App("apps") }
    }
}
