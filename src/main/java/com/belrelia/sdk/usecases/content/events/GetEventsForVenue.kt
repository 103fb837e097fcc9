/*
 * Lists the events at one venue by passing only venueId to the repository's event query. Network
 * and HTTP failures become the result's error instead of being thrown.
 */
package com.belrelia.sdk.usecases.content.events

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetEventsForVenue(
    private val repository: EventsRepository
) : AsyncUseCase<GetEventsForVenue.Request, List<AXSEvent>>() {

    override suspend fun execute(request: Request) = apiResult { repository.getEvents(venueId = request.venueId) }

    data class Request(val venueId: String)
}
