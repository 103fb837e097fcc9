package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile

/**
 * A partner account the user confirmed: checks it with the API, then reloads the profile that now links it.
 */
class ConfirmedPartnerSignIn(
    private val repository: AuthRepository,
    private val reloadUserProfile: ReloadUserProfile
) : AsyncUseCase<ConfirmedPartnerSignIn.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val response = repository.getFlashAccounts(listOf(request.partnerUser)).executeAsync()
        if (response.data.isNullOrEmpty()) return Result(error = response.error?.let { Error(it) })
        return reloadUserProfile(ReloadUserProfile.Request())
    }

    data class Request(val partnerUser: AXSFlashUserInfo)
}
