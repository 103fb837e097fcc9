package com.belrelia.sdk.usecases.user.tickets.mobileid

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets

/**
 * Sends mobile-id tickets to someone (a protected action: [Request.otpCookie] is the OTP session);
 * they are kept as forwarded to the recipient.
 */
internal class TransferMobileIdTickets(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val patchTickets: PatchTickets,
    private val patchOrderHistory: PatchOrderHistory,
    private val repository: TicketsRepository
) : AsyncUseCase<TransferMobileIdTickets.Request, TransferMobileIdTickets.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val userId = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.id ?: return Result()
        val response = repository.transferFlashTickets(userId, request.tickets, request.order, request.recipient, request.otpCookie)
            .executeAsync()
        if (response.data == null) return Result(error = response.error?.let { Error(it) })
        val forwarded = request.tickets.map { it.copy(status = AXSTicket.Status.Forwarded, forwardedTo = request.recipient) }
        val order = patchTickets(PatchTickets.Request(request.order, forwarded)).data.order
        patchOrderHistory(PatchOrderHistory.Request(order))
        return Result(Response(order))
    }

    data class Request(
        val order: AXSOrder,
        val tickets: List<AXSTicket>,
        val recipient: AXSTransferRecipient,
        val otpCookie: String
    )

    data class Response(val order: AXSOrder)
}
