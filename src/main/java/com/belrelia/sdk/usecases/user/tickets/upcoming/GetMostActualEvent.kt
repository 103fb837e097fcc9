/*
 * Among the allowed orders, picks the one whose event passes the caller's filter, has not yet
 * ended, and starts earliest. It returns null when no order qualifies.
 */
package com.belrelia.sdk.usecases.user.tickets.upcoming

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.base.UseCase

internal class GetMostActualEvent(
    private val getAllowedEvents: GetAllowedEvents
) : SyncUseCase<GetMostActualEvent.Request, GetMostActualEvent.Response>() {

    override fun execute(request: Request): UseCase.Result<Response> {
        // The time is read once, so every event is compared against the same instant.
        val now = AXSTime.now

        val orders = getAllowedEvents(GetAllowedEvents.Request())
            .data!!
            .orders

        val event = orders
            .filter { request.filter(it.event) }
            .filter { it.event.endDate > now }
            .minByOrNull { it.event.startDateUTC }

        return Result(Response(event))
    }

    data class Request(
        val filter: (AXSEvent) -> Boolean = { true }
    )

    data class Response(
        val order: AXSOrder?
    )

}
