/*
 * Rebuilds the signed-in profile's flash users from the server. It turns the linked users back
 * into request infos, loads them through LoadFlashAccounts, merges them with
 * UpdateProfileWithFlashUsers and stores the outcome with StoreUserProfile. A failed load returns
 * its error and leaves the stored profile as it was.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile

/**
 * Loads the signed-in user's flash accounts again and keeps the profile linking them.
 */
class ReloadFlashAccounts(
    private val repository: UserRepository,
    private val loadFlashAccounts: LoadFlashAccounts,
    private val updateProfileWithFlashUsers: UpdateProfileWithFlashUsers,
    private val storeUserProfile: StoreUserProfile
) : AsyncUseCase<ReloadFlashAccounts.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        // Returns an empty Result when nobody is signed in.
        val profile = repository.profile ?: return Result()
        val infos = profile.linkedFlashUsers.map { AXSFlashUserInfo(it.memberId, it.mobileId, it.token, it.regionId) }
        val loaded = loadFlashAccounts(LoadFlashAccounts.Request(infos))
        val users = loaded.data ?: return Result(error = loaded.error)
        // UpdateProfileWithFlashUsers sets otpSetUp and isTempAccount from the parser's reading of
        // this map. The profile's current flags are therefore passed in as "true"/"false" strings
        // under these keys.
        val attributes = mapOf(KEY_OTP to profile.otpSetUp.toString(), KEY_TEMP to profile.isTempAccount.toString())
        val updated = updateProfileWithFlashUsers(UpdateProfileWithFlashUsers.Request(profile, users, attributes)).data
        return storeUserProfile(StoreUserProfile.Request(updated))
    }

    class Request

    private companion object {
        const val KEY_OTP = "otp_set_up"
        const val KEY_TEMP = "temp_account"
    }
}
