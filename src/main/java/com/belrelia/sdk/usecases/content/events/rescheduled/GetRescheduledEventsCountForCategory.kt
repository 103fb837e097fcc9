/*
 * Fetches the same list as GetRescheduledEventsForCategory and returns only its size. An empty
 * list gives 0 with success true, while a failure gives no count.
 */
package com.belrelia.sdk.usecases.content.events.rescheduled

import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult

class GetRescheduledEventsCountForCategory(
    private val repository: EventsRepository
) : AsyncUseCase<GetRescheduledEventsForCategory.Request, Int>() {

    override suspend fun execute(request: GetRescheduledEventsForCategory.Request) =
        apiResult { repository.getRescheduledEvents(request.category, false).size }
}
