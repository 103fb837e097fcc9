package com.belrelia.sdk.usecases.user.tickets.mobileid

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets
import java.util.Date

/**
 * Sends mobile-id tickets to someone (a protected action: [Request.otpCookie] is the OTP session);
 * they are kept as forwarded to the recipient, with the transfer's id the API gives back.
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
        // A recall names a transfer by the id the API gave it: the tickets are kept as the API gives them back forwarded.
        val given = repository.getOrderHistory(userId, Date(0), listOf(AXSTicket.Status.Forwarded)).executeAsync().data
            ?.orders?.find { it.id == request.order.id }?.tickets.orEmpty()
        val forwarded = request.tickets.map { ticket ->
            given.find { it.id == ticket.id } ?: ticket.copy(status = AXSTicket.Status.Forwarded, forwardedTo = request.recipient)
        }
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
