/*
 * Lists the rescheduled events of one category, passing false as the repository's second argument.
 * Its Request is also used by the count and featured use cases.
 */
package com.belrelia.sdk.usecases.content.events.rescheduled

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetRescheduledEventsForCategory(
    private val repository: EventsRepository
) : AsyncUseCase<GetRescheduledEventsForCategory.Request, List<AXSEvent>>() {

    override suspend fun execute(request: Request) = apiResult { repository.getRescheduledEvents(request.category, false) }

    data class Request(val category: String)
}
