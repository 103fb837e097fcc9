/*
 * Loads the home events from the repository. Request carries nothing, and HTTP or IO failures come
 * back as an error result rather than as an exception.
 */
package com.belrelia.sdk.usecases.content.events

import com.belrelia.sdk.models.ticketing.AXSTicketingHomeEvent
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetHomeEvents(
    private val repository: EventsRepository
) : AsyncUseCase<GetHomeEvents.Request, List<AXSTicketingHomeEvent>>() {

    override suspend fun execute(request: Request) = apiResult { repository.getHomeEvents() }

    class Request
}
