/*
 * Returns the donations page address the tickets repository exposes, unchanged. It takes no input
 * and ignores profile and order.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

internal class GetDonationsPageUrl(
    private val repository: TicketsRepository
) : SyncUseCase<GetDonationsPageUrl.Request, GetDonationsPageUrl.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(repository.donationsUrl))

    class Request
    data class Response(val url: String)
}
