/*
 * Reads the cached history, swaps in the request's order, and saves the result through
 * StoreOrderHistory, whose Result it returns.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * Replaces an order of the cached history by its changed copy.
 */
class PatchOrderHistory(
    private val getCachedOrderHistory: GetCachedOrderHistory,
    private val storeOrderHistory: StoreOrderHistory
) : SyncUseCase<PatchOrderHistory.Request, AXSOrderHistory>() {

    override fun execute(request: Request): Result<AXSOrderHistory> {
        // When no history is cached, nothing is stored and an empty Result is returned.
        val history = getCachedOrderHistory(GetCachedOrderHistory.Request()).data.orderHistory ?: return Result()
        // Orders are matched by id only. An order whose id is not in the history is not appended,
        // so the stored history then equals the cached one.
        val patched = history.copy(orders = history.orders.map { if (it.id == request.order.id) request.order else it })
        return storeOrderHistory(StoreOrderHistory.Request(patched))
    }

    data class Request(val order: AXSOrder)
}
