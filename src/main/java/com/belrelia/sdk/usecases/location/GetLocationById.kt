/*
 * Looks up one location by its id. apiResult turns HTTP and IO failures into an error with null
 * data, while other exceptions are not caught.
 */
package com.belrelia.sdk.usecases.location

import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.repositories.location.LocationRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetLocationById(
    private val repository: LocationRepository
) : AsyncUseCase<GetLocationById.Request, AXSLocation>() {

    override suspend fun execute(request: Request) = apiResult { repository.getLocationById(request.id) }

    data class Request(val id: String)
}
