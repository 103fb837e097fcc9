/*
 * Sends the given identity through the repository's update call. Only when the response carries
 * data does it mark the identity as published and store it as current through StoreIdentity. A
 * response without data leaves local state untouched and yields a Result with no Response and the
 * API error wrapped in Error.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.repositories.identity.IdentityRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Posts the provided identity to Axs.
 *
 * On success the identity is marked as published and stored as the current identity
 */
internal class PostIdentity(
    private val storeIdentity: StoreIdentity,
    private val identityRepository: IdentityRepository
) : AsyncUseCase<PostIdentity.Request, PostIdentity.Response>() {

    data class Request(val identity: AXSIdentity)

    class Response

    override suspend fun execute(request: Request): Result<Response> {
        val apiCall = identityRepository.updateIdentity(request.identity)
        val apiResponse = apiCall.executeAsync()

        // Success is judged by non-null data alone, so a response holding both data and an error
        // still sets the flag and stores the identity.
        if (apiResponse.data != null) {
            identityRepository.setIdentityPublished(true)
            storeIdentity(StoreIdentity.Request(identity = request.identity))
        }

        return Result(
            data = Response().takeIf { apiResponse.data != null },
            error = apiResponse.error?.let { Error(error = it) }
        )
    }

}
