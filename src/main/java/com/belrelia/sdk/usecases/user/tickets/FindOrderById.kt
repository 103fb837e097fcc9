/*
 * Looks up an order in the cached order history only and returns the first order whose id matches.
 * A missing cache, null orders or no match gives a Result with no data.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase

class FindOrderById(
    private val getCachedOrderHistory: GetCachedOrderHistory
) : SyncUseCase<FindOrderById.Request, FindOrderById.Response>() {

    override fun execute(request: Request): Result<Response> {
        val order = getCachedOrderHistory(GetCachedOrderHistory.Request()).data.orderHistory
            ?.orders?.find { it.id == request.orderId }
        return Result(order?.let { Response(it) })
    }

    data class Request(val orderId: String)
    data class Response(val order: AXSOrder)
}
