/*
 * Asks the tickets repository to donate an order's refund to a charity on behalf of the current
 * user. On success it marks the order's refund DonationPending through PatchOrderRefund. The
 * Response holds the order returned by that patch.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSCharity
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

internal class RequestDonation(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchOrderRefund: PatchOrderRefund,
    private val repository: TicketsRepository
) : AsyncUseCase<RequestDonation.Request, RequestDonation.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without a profile id it returns an empty Result with no error attached, so callers see
        // neither data nor an error.
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile?.id
            ?: return Result(null)

        val response = repository.requestDonation(
            userId,
            request.order,
            request.targetCharity.id
        )
            .executeAsync()

        // No data means the request failed; pass its error on
        if (response.data == null) {
            // The repository error is wrapped in UseCase.Error only when one is present; otherwise
            // the Result carries no error.
            return Result(null, response.error?.let { UseCase.Error(it) })
        }

        // A false reply, or a patch that returns no order, both give a Result with null data and
        // no error.
        return Result(
            if (response.data == true) {
                // The patch runs only after the repository reports true, so a declined donation
                // leaves the refund status untouched.
                patchOrderRefund(
                    PatchOrderRefund.Request(
                        request.order,
                        AXSRefund.Status.DonationPending
                    )
                ).data?.order?.let {
                    Response(it)
                }
            } else {
                null
            }
        )
    }

    data class Request(
        val order: AXSOrder,
        val targetCharity: AXSCharity
    )

    data class Response(
        val order: AXSOrder
    )
}
