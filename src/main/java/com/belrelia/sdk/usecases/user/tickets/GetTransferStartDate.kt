package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * When transfers open, if they have not yet: for a ticket its transfer start; for an order the earliest transfer
 * start among its tickets, none when one of them can be transferred already.
 */
class GetTransferStartDate : SyncUseCase<GetTransferStartDate.Request, GetTransferStartDate.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(Response(futureStart(request.tickets.map { it.transferStartDate })))

    class Request(val tickets: List<AXSTicket>) {
        constructor(order: AXSOrder) : this(order.tickets)
        constructor(ticket: AXSTicket) : this(listOf(ticket))
    }

    data class Response(val transferStartDate: AXSTime?)
}
