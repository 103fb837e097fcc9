/*
 * Checks three gates before calling the repository: a signed-in profile, the order being open for
 * operations, and a flash account in the current region. It then picks a context id and sends the
 * request. The cached order history is not touched.
 */
package com.belrelia.sdk.usecases.user.tickets.etickets.conversion

import com.belrelia.sdk.api.models.user.tickets.conversion.AXSConvertTicketsResponse
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.flash.DoesUserHaveFlashAccountInCurrentRegion
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.IsOrderAllowedForOperations

/**
 * Asks for tickets of an order to become mobile-id tickets of the user's flash account in the
 * region; the conversion finishes later (CheckConversionStatus).
 */
class ConvertToDigital internal constructor(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val isOrderAllowedForOperations: IsOrderAllowedForOperations,
    private val doesUserHaveFlashAccountInCurrentRegion: DoesUserHaveFlashAccountInCurrentRegion,
    private val repository: TicketsRepository
) : AsyncUseCase<ConvertToDigital.Request, ConvertToDigital.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        // A failed check returns an empty Result with no error, which is the same outcome as a
        // missing profile.
        if (!isOrderAllowedForOperations(IsOrderAllowedForOperations.Request(request.order)).data.operationsAllowed ||
            !doesUserHaveFlashAccountInCurrentRegion(DoesUserHaveFlashAccountInCurrentRegion.Request()).data
        ) return Result()
        // veritixContextId takes precedence over contextId. When both are missing, no request is
        // sent.
        val contextId = request.order.veritixContextId ?: request.order.contextId ?: return Result()
        val response = repository.convertTicketsToFlash(userId, contextId, request.order, request.tickets).executeAsync()
        // Data and error are passed through independently. The raw conversion response is returned
        // without being applied to the order.
        return Result(response.data?.let(::Response), response.error?.let { Error(it) })
    }

    data class Request(val tickets: List<AXSTicket>, val order: AXSOrder)
    data class Response(val conversion: AXSConvertTicketsResponse)
}
