/*
 * Sends an acceptance (its key, region id and timestamp) through the user repository under the
 * signed-in profile's email, and returns the response's data and error as received.
 */
package com.belrelia.sdk.usecases.user.covid.save

import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Sends an acceptance to the signed-in user's account; nothing is sent when no one is signed in.
 */
class PostCovidAgreement(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val repository: UserRepository
) : AsyncUseCase<PostCovidAgreement.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        // A missing profile and a profile with a null email both end here, with an empty Result
        // and no request.
        val email = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.email ?: return Result()
        val response = repository.saveCovidAgreement(email, request.key, request.regionId, request.timestamp).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val key: String, val regionId: String, val timestamp: Long)
}
