package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The run of seats, side by side in the same section and row, that a ticket belongs to; a ticket
 * whose seat isn't a number stands alone.
 */
class GetContiguousTickets : SyncUseCase<GetContiguousTickets.Request, GetContiguousTickets.Response>() {

    override fun execute(request: Request): Result<Response> {
        val ticket = request.toReferTo
        val seat = ticket.seat.toIntOrNull() ?: return Result(Response(setOf(ticket)))
        val seats = request.allTickets
            .filter { it.section == ticket.section && it.row == ticket.row && it.seat.toIntOrNull() != null }
            .associateBy { it.seat.toInt() }
        var first = seat
        while (seats.containsKey(first - 1)) first--
        var last = seat
        while (seats.containsKey(last + 1)) last++
        return Result(Response((first..last).mapNotNull { seats[it] }.toSet() + ticket))
    }

    data class Request(val allTickets: List<AXSTicket>, val toReferTo: AXSTicket)
    data class Response(val contiguousTickets: Set<AXSTicket>)
}
