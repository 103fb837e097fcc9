/*
 * Reads TicketsRepository's cachedOrderHistory, which FindOrderById searches. The response holds
 * null when the repository has none.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

class GetCachedOrderHistory(
    private val repository: TicketsRepository
) : SyncUseCase<GetCachedOrderHistory.Request, GetCachedOrderHistory.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(repository.cachedOrderHistory))

    class Request
    data class Response(val orderHistory: AXSOrderHistory?)
}
