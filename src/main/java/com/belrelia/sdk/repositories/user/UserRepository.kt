/*
 * Declares the user-account operations: holding the current token and profile, loading and saving
 * the profile, changing passwords, listing recent transfer contacts and recording a COVID
 * agreement. Each remote operation returns an AXSCall typed by its success value and its own error
 * type, so password and profile-save failures arrive as types distinct from the general
 * authorization error. Only profile is writable; the token and flash-user properties are
 * read-only.
 */
package com.belrelia.sdk.repositories.user

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.user.AXSChangePasswordError
import com.belrelia.sdk.api.models.user.AXSRecentContact
import com.belrelia.sdk.api.models.user.AXSSaveUserProfileError
import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.api.models.user.UserPreferenceResponse
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSUserProfile

interface UserRepository {
    val accessToken: AXSAccessToken

    /**
     * Nullable and writable, so callers must handle the no-profile case and may replace the held
     * profile.
     */
    var profile: AXSUserProfile?

    val defaultFlashUser: AXSFlashUser?

    val linkedFlashUsers: List<AXSFlashUser>

    /**
     * Takes the token explicitly rather than reading the accessToken property.
     */
    fun loadUserProfile(accessToken: AXSAccessToken): AXSCall<UserPreferenceResponse, AXSAuthorizationApiError>

    /**
     * Has the same parameters and result types as setNewPassword; only the method chosen tells
     * them apart.
     */
    fun changePassword(
        userId: String,
        newPassword: String,
        accessToken: AXSAccessToken
    ): AXSCall<Unit, AXSChangePasswordError>

    fun setNewPassword(
        userId: String,
        newPassword: String,
        accessToken: AXSAccessToken
    ): AXSCall<Unit, AXSChangePasswordError>

    /**
     * Needs an otpCookie besides the token, and reports failures as AXSSaveUserProfileError.
     */
    @Suppress("LongParameterList")
    fun saveUserProfile(
        profile: ProfileUpdateInfo,
        token: AXSAccessToken,
        otpCookie: String
    ): AXSCall<UserPreferenceResponse, AXSSaveUserProfileError>

    fun getRecentTransferredContactList(
        email: String,
        token: AXSAccessToken,
        memberId: Long,
        region: AXSRegionData
    ): AXSCall<List<AXSRecentContact>, AXSAuthorizationApiError>

    /**
     * Unlike the other calls here, takes no access token; the timestamp is passed as a Long.
     */
    @Suppress("LongParameterList")
    fun saveCovidAgreement(
        email: String,
        key: String,
        regionId: String,
        timestamp: Long
    ): AXSCall<Unit, AXSAuthorizationApiError>
}
