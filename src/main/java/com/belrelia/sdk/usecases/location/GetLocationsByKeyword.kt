/*
 * Fetches the locations for a keyword through the repository. An empty list is still a success,
 * and HTTP or IO failures become the result's error.
 */
package com.belrelia.sdk.usecases.location

import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.repositories.location.LocationRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetLocationsByKeyword(
    private val repository: LocationRepository
) : AsyncUseCase<GetLocationsByKeyword.Request, List<AXSLocation>>() {

    override suspend fun execute(request: Request) = apiResult { repository.getLocationsByKeyword(request.keyword) }

    data class Request(val keyword: String)
}
