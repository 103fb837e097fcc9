/*
 * Asks the repository, for the signed-in user, about the conversion state of chosen tickets of an
 * order, as a follow-up to ConvertToDigital. Neither the order nor the cache is changed.
 */
package com.belrelia.sdk.usecases.user.tickets.etickets.conversion

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * How far the conversion of tickets to mobile-id tickets went: the ids of those converted so far.
 */
class CheckConversionStatus(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val repository: TicketsRepository
) : AsyncUseCase<CheckConversionStatus.Request, CheckConversionStatus.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without a profile id, no request is sent and an empty Result is returned.
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        val response = repository.checkConversionStatus(userId, request.order, request.ticketsToCheck).executeAsync()
        // Data and error are passed through independently. A Result can therefore carry both, or
        // neither when the response has neither.
        return Result(
            response.data?.let { Response(it.isConverted, it.convertedTicketIds) },
            response.error?.let { Error(it) }
        )
    }

    data class Request(val order: AXSOrder, val ticketsToCheck: List<AXSTicket>)
    /**
     * Both fields are copied unchanged from the repository's answer.
     */
    data class Response(val isConverted: Boolean, val convertedTicketIds: List<String>)
}
