/*
 * Forwards a region action, a region and a timestamp to the repository's location call, but only
 * after PublishIdentity reports the identity as published. When publishing is not confirmed, it
 * returns a Result with neither data nor error. Callers therefore see a skipped post as empty data
 * with no error.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.models.proximity.AXSRegion
import com.belrelia.sdk.models.proximity.AXSRegionAction
import com.belrelia.sdk.repositories.identity.IdentityRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Posts identity proximity location data to AXS
 *
 * An identity must have been published to be able to post location
 */
internal class PostIdentityLocation(
    private val publishIdentity: PublishIdentity,
    private val identityRepository: IdentityRepository
) : AsyncUseCase<PostIdentityLocation.Request, PostIdentityLocation.Response>() {

    data class Request(
        val action: AXSRegionAction,
        val region: AXSRegion,
        val timestamp: Long
    )

    class Response

    override suspend fun execute(request: Request): Result<Response> {
        val publishIdentityRequest = PublishIdentity.Request()
        val publishIdentityResult = publishIdentity(publishIdentityRequest)

        // The publish step runs on every call, and no location is posted while the identity is
        // unpublished.
        if (!publishIdentityResult.data.published) {
            return Result(data = null)
        }

        val apiCall = identityRepository.postIdentityLocation(request.action, request.region, request.timestamp)
        val apiCallResult = apiCall.executeAsync()

        // A Response is present only when the API returned data, and any API error is wrapped in
        // Error.
        return Result(
            data = Response().takeIf { apiCallResult.data != null },
            error = apiCallResult.error?.let { Error(error = it) }
        )
    }

}
