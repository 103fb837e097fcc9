/*
 * Fetches one ticketing venue by id. apiResult catches HTTP and IO failures and returns them as
 * the error with null data, so success is false.
 */
package com.belrelia.sdk.usecases.content.venues

import com.belrelia.sdk.models.ticketing.AXSTicketingVenue
import com.belrelia.sdk.repositories.content.venues.VenuesRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetVenueById(
    private val repository: VenuesRepository
) : AsyncUseCase<GetVenueById.Request, AXSTicketingVenue>() {

    override suspend fun execute(request: Request) = apiResult { repository.getVenueById(request.venueId) }

    data class Request(val venueId: String)
}
