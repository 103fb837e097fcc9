/*
 * Reads the update date of the cached order history, with null when nothing is cached or the
 * history has no date. ReloadOrderHistory uses it as the since date for incremental loads.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.base.SyncUseCase

class GetOrderHistoryUpdateDate(
    private val getCachedOrderHistory: GetCachedOrderHistory
) : SyncUseCase<GetOrderHistoryUpdateDate.Request, GetOrderHistoryUpdateDate.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(Response(getCachedOrderHistory(GetCachedOrderHistory.Request()).data.orderHistory?.updateDate))

    class Request
    data class Response(val updatedDate: AXSTime?)
}
