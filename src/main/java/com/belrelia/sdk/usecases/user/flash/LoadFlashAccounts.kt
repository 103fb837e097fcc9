/*
 * Turns flash account infos into AXSFlashUser models with one AuthRepository request. The API's
 * data and error are passed through together, each wrapped as needed.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Loads the mobile-id (flash) accounts linked to a profile.
 */
class LoadFlashAccounts(
    private val repository: AuthRepository
) : AsyncUseCase<LoadFlashAccounts.Request, List<AXSFlashUser>>() {

    override suspend fun execute(request: Request): Result<List<AXSFlashUser>> {
        // An empty list returns an empty success without any network call, so profiles without
        // flash accounts load without the request.
        if (request.users.isEmpty()) return Result(emptyList())
        val response = repository.getFlashAccounts(request.users).executeAsync()
        return Result(
            response.data?.map {
                // Each entry's regionId is used twice: to build its AXSRegionData and as the plain
                // region id.
                AXSFlashUser(it.memberId, it.mobileId, AXSRegionData(it.regionId), it.token, it.email, it.firstName, it.lastName, it.regionId)
            },
            response.error?.let { Error(it) }
        )
    }

    data class Request(val users: List<AXSFlashUserInfo>)
}
