/*
 * Asks the repository for events in the given categories, starting from the current time.
 */
package com.belrelia.sdk.usecases.content.events

import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

/** Events of any of the categories that have not started yet. */
class GetEventByCategories(
    private val repository: EventsRepository,
    private val timeProvider: TimeProvider,
) : AsyncUseCase<GetEventByCategories.Request, List<AXSEvent>>() {

    override suspend fun execute(request: Request) = apiResult {
        // When the time provider has no date, from is passed as null, so the lower bound is left
        // to the repository.
        repository.getEvents(categories = request.categories, from = timeProvider.now.date?.time)
    }

    data class Request(val categories: List<String>)
}
