package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.identity.IdentityRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Link the user profile to the current identity
 *
 * The identity is published first; if it could not be published, an empty result is returned
 *
 * [IdentityRepository] is used to store this updated information onto the API and [StoreIdentity] is used to update
 * the current identity
 *
 * Returns a [UseCase.Error] if the API returns an error
 */
internal class LinkIdentity(
    private val publishIdentity: PublishIdentity,
    private val getCurrentIdentity: GetCurrentIdentity,
    private val storeIdentity: StoreIdentity,
    private val identityRepository: IdentityRepository
) : AsyncUseCase<LinkIdentity.Request, LinkIdentity.Response>() {

    data class Request(
        val profile: AXSUserProfile
    )

    class Response

    override suspend fun execute(request: Request): Result<Response> {
        val publishIdentityResult = publishIdentity(PublishIdentity.Request())

        // Nothing is linked unless the identity is published; this result carries neither data nor
        // an error.
        if (!publishIdentityResult.data.published) {
            return Result(data = null)
        }

        val getCurrentIdentityRequest = GetCurrentIdentity.Request()
        val getCurrentIdentityResponse = getCurrentIdentity(getCurrentIdentityRequest)

        val currentIdentity = getCurrentIdentityResponse.data.identity
        // Only the profile id changes; every other field of the current identity is kept.
        val updatedIdentity = currentIdentity.copy(
            userProfileId = request.profile.id
        )

        val apiCall = identityRepository.linkIdentity(updatedIdentity)
        val apiResponse = apiCall.executeAsync()

        // The identity is stored locally only after the API accepted the link, so a failed call
        // leaves the stored identity unchanged.
        if (apiResponse.data != null) {
            storeIdentity(StoreIdentity.Request(updatedIdentity))
        }

        return Result(
            data = Response().takeIf { apiResponse.data != null },
            error = apiResponse.error?.let { Error(it) }
        )
    }

}
