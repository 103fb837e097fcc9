package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * When selling opens, if it has not yet: for a ticket its listing start; for an order the earliest listing start
 * among its tickets, none when one of them can be listed already.
 */
class GetSellStartDate : SyncUseCase<GetSellStartDate.Request, GetSellStartDate.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(Response(futureStart(request.tickets.map { it.listingStartDate })))

    class Request(val tickets: List<AXSTicket>) {
        constructor(order: AXSOrder) : this(order.tickets)
        constructor(ticket: AXSTicket) : this(listOf(ticket))
    }

    data class Response(val sellStartDate: AXSTime?)
}

/** The earliest of [starts] when all lie ahead, else null (an unknown start means open). */
internal fun futureStart(starts: List<AXSTime>): AXSTime? {
    val now = AXSTime.now
    return if (starts.isEmpty() || starts.any { it.date == null || it <= now }) null else starts.min()
}
