/*
 * Filters the repository's linked flash users down to those whose region is one of the three
 * listed regions. The users keep their order.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The linked flash users whose region keeps a sales balance (US, UK, Canada).
 */
class GetFlashUsersWithSalesBalances(
    private val repository: UserRepository
) : SyncUseCase<GetFlashUsersWithSalesBalances.Request, GetFlashUsersWithSalesBalances.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(Response(repository.linkedFlashUsers.filter { it.region in SALES_BALANCE_REGIONS }))

    class Request
    data class Response(val users: List<AXSFlashUser>)

    private companion object {
        val SALES_BALANCE_REGIONS = listOf(AXSRegionData.US, AXSRegionData.UK, AXSRegionData.CA)
    }
}
