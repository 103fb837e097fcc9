/*
 * Asks the repository for recent transfer contacts, using the signed-in user's email, token, flash
 * member id and the current region. The API's data and error are passed through.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.api.models.user.AXSRecentContact
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.locales.GetCurrentRegion

/**
 * The people the user sent tickets to from the flash account of the current region.
 */
class GetRecentTransferredContactList(
    private val repository: UserRepository,
    private val getCurrentRegion: GetCurrentRegion
) : AsyncUseCase<GetRecentTransferredContactList.Request, GetRecentTransferredContactList.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val profile = repository.profile ?: return Result()
        // A profile with no flash user of the current region gets an empty contact list as a
        // success, without a network call. No profile at all gives an empty Result.
        val user = profile.linkedFlashUser ?: return Result(Response(emptyList()))
        val region = getCurrentRegion(GetCurrentRegion.Request()).data.region
        val response = repository.getRecentTransferredContactList(profile.email, profile.token, user.memberId, region)
            .executeAsync()
        return Result(response.data?.let { Response(it) }, response.error?.let { Error(it) })
    }

    class Request
    data class Response(val contacts: List<AXSRecentContact>)
}
