/*
 * Fetches one ticketing event by id and wraps it in Response. HTTP and IO failures come back as
 * the error and leave data null, so success is false.
 */
package com.belrelia.sdk.usecases.content.events

import com.belrelia.sdk.models.ticketing.AXSTicketingEvent
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetEventById(
    private val repository: EventsRepository
) : AsyncUseCase<GetEventById.Request, GetEventById.Response>() {

    override suspend fun execute(request: Request) = apiResult { Response(repository.getEventById(request.eventId)) }

    data class Request(val eventId: String)
    data class Response(val event: AXSTicketingEvent)
}
