/*
 * Saves an order history into the tickets repository's cache and hands the same history back. This
 * lets PatchOrderHistory and ReloadOrderHistory return what was stored.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

class StoreOrderHistory(
    private val repository: TicketsRepository
) : SyncUseCase<StoreOrderHistory.Request, AXSOrderHistory>() {

    override fun execute(request: Request): Result<AXSOrderHistory> {
        repository.savedOrderHistoryIntoCache(request.orderHistory)
        return Result(request.orderHistory)
    }

    data class Request(val orderHistory: AXSOrderHistory)
}
