/*
 * Asks the repository for the location by IP. HTTP and IO failures come back as an error instead
 * of being thrown.
 */
package com.belrelia.sdk.usecases.location

import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.repositories.location.LocationRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetLocationByIP(
    private val repository: LocationRepository
) : AsyncUseCase<GetLocationByIP.Request, AXSLocation>() {

    override suspend fun execute(request: Request) = apiResult { repository.getLocationByIP() }

    class Request
}
