/*
 * Profile, token and linked Flash users all come from CacheManager's userProfile, so a profile set
 * here also changes the token AxsApiDelegate hands out; network calls pass straight to UserApi.
 */
package com.belrelia.sdk.repositories.impl.user

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository

/**
 * The signed-in user's profile lives in the cache; the rest goes to [UserApi].
 */
class UserApiRepository(
    private val api: UserApi,
    private val cacheManager: CacheManager
) : UserRepository {

    /**
     * Throws IllegalStateException when no profile is cached; check profile first wherever being
     * signed out is possible.
     */
    override val accessToken: AXSAccessToken
        get() = checkNotNull(profile) { "No user is signed in" }.token

    override var profile: AXSUserProfile?
        get() = cacheManager.userProfile
        set(value) {
            cacheManager.userProfile = value
        }

    /**
     * The profile's linkedFlashUser, null when signed out.
     */
    override val defaultFlashUser: AXSFlashUser?
        get() = profile?.linkedFlashUser

    /**
     * Empty rather than null when signed out or when the profile has no linked list.
     */
    override val linkedFlashUsers: List<AXSFlashUser>
        get() = profile?.linkedFlashUsers ?: emptyList()

    override fun loadUserProfile(accessToken: AXSAccessToken) = api.loadUserProfile(accessToken)

    override fun changePassword(userId: String, newPassword: String, accessToken: AXSAccessToken) =
        api.changePassword(userId, newPassword, accessToken)

    override fun setNewPassword(userId: String, newPassword: String, accessToken: AXSAccessToken) =
        api.setNewPassword(userId, newPassword, accessToken)

    override fun saveUserProfile(profile: ProfileUpdateInfo, token: AXSAccessToken, otpCookie: String) =
        api.saveUserProfile(profile, token, otpCookie)

    /**
     * Only the region's regionId is sent; map turns the parsed array into a List for callers.
     */
    override fun getRecentTransferredContactList(
        email: String,
        token: AXSAccessToken,
        memberId: Long,
        region: AXSRegionData
    ) = api.getRecentTransferredContactList(email, token, memberId, region.regionId).map { it.toList() }

    override fun saveCovidAgreement(email: String, key: String, regionId: String, timestamp: Long) =
        api.saveCovidAgreement(email, key, regionId, timestamp)
}
