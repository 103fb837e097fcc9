/*
 * Sends a location for the current identity to the repository and converts the repository's
 * response into a use-case result.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.repositories.identity.IdentityRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

internal class UpdateLocationForIdentity(
    private val getCurrentIdentity: GetCurrentIdentity,
    private val identityRepository: IdentityRepository
) : AsyncUseCase<UpdateLocationForIdentity.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        val identity = getCurrentIdentity(GetCurrentIdentity.Request()).data.identity
        val response = identityRepository.updateLocationForIdentity(identity, request.location).executeAsync()
        // Data passes through as it is, and an API error is wrapped in UseCase.Error. With Unit as
        // the type, success needs both non-null data and no error.
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val location: AXSLocation)
}
