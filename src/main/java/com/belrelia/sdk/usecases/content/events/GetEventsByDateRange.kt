/*
 * Queries the repository for events between two AXSTime bounds, passing the time value of each
 * bound's date.
 */
package com.belrelia.sdk.usecases.content.events

import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

/** Events starting between two moments; an unknown start means from now. */
class GetEventsByDateRange(
    private val eventsRepository: EventsRepository,
    private val timeProvider: TimeProvider,
) : AsyncUseCase<GetEventsByDateRange.Request, List<AXSEvent>>() {

    override suspend fun execute(request: Request) = apiResult {
        // If from has no date, the current time is used instead, and if that is missing too, null
        // is passed. The to bound is never replaced, so a to without a date gives null.
        val from = request.from.date ?: timeProvider.now.date
        eventsRepository.getEvents(from = from?.time, to = request.to.date?.time)
    }

    data class Request(val from: AXSTime, val to: AXSTime)
}
