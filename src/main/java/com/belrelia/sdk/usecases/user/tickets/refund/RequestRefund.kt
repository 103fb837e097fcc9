/*
 * Sends a refund request for the current user's order to the tickets repository. Only when the
 * repository answers true is the order marked Pending through PatchOrderRefund, which also updates
 * the cached history.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Asks the refund of an order; an accepted request leaves the order's refund pending, a refused one is an error.
 */
class RequestRefund(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchOrderRefund: PatchOrderRefund,
    private val repository: TicketsRepository
) : AsyncUseCase<RequestRefund.Request, PatchOrderRefund.Response>() {

    override suspend fun execute(request: Request): Result<PatchOrderRefund.Response> {
        // With no signed-in profile, the result is empty, with neither data nor error, and no
        // request is sent.
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        val response = repository.requestRefund(userId, request.order).executeAsync()
        // Both false and null count as a refusal. The repository's own error is kept when it has
        // one; otherwise a new AXSApiError with a fixed message is used.
        if (response.data != true) return Result(error = Error(response.error ?: AXSApiError().apply { message = "The refund was refused" }))
        return patchOrderRefund(PatchOrderRefund.Request(request.order, AXSRefund.Status.Pending))
    }

    data class Request(val order: AXSOrder)
}
