package com.belrelia.sdk.usecases.user.tickets.upcoming

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * When the user should be there: the doors' opening when known, else the event's start.
 */
internal class GetEventStartTime : SyncUseCase<GetEventStartTime.Request, GetEventStartTime.Response>() {

    override fun execute(request: Request): Result<Response> {
        val event = request.event
        return Result(Response(event.doorsOpenedTimeUTC.takeIf { it.date != null } ?: event.startDateUTC))
    }

    data class Request(val event: AXSEvent)
    data class Response(val startTime: AXSTime)
}
