/*
 * Builds authorized HTTP requests for ticket actions on an order: refunds (plain or with a
 * donation choice), sharing and revoking e-tickets, and transferring or recalling Flash tickets.
 * Both refund methods choose a payload by order system and pass it to createRefundRequest, which
 * posts to the v2 refund endpoint and reads a success flag from the response. The four other
 * actions build a payload and go through changeTicketStatus, which posts to the v1 barcode status
 * endpoint with a region header and swaps in a client limited only by a 60-second call timeout.
 * Share and transfer also wrap the result with protectWithOtp using the optional OTP cookie.
 */
package com.belrelia.sdk.repositories.impl.user.tickets

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.token.AXSOtpError
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * URL building, JSON encoding, authorization and OTP wrapping come from AuthorizedApi, and the
 * gson in scope also parses refund responses.
 */
internal class TicketsApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    // Only the whole call is limited in time, single phases are unlimited
    private val changeTicketStatusClient: OkHttpClient
        get() = AXSRequest.getClient {
            // In OkHttp a zero timeout means no limit, so connect, write and read can each run as
            // long as the call budget allows.
            connectTimeout(0, TimeUnit.SECONDS)
            writeTimeout(0, TimeUnit.SECONDS)
            readTimeout(0, TimeUnit.SECONDS)
            // The budget covers the whole call: if connecting takes 50 s of the 60 s, only 10 s
            // are left to send and receive.
            callTimeout(TIMEOUT_CHANGE_TICKET_STATUS, TimeUnit.SECONDS)
        }

    fun requestRefund(order: AXSOrder, userId: String): AXSRequest<Boolean, AXSAuthorizationApiError> {
        // Any system other than Veritix or Flash yields a null payload, and the request is then
        // built with no body.
        val payload: Any? = when (order.system) {
            AXSOrder.System.Veritix -> {
                RequestRefundPayload(
                    contextId = order.contextId,
                    regionId = order.region.regionId,
                    orderNumber = order.orderNumber
                )
            }
            AXSOrder.System.Flash -> {
                RequestRefundPayload(
                    contextId = order.veritixContextId,
                    regionId = order.region.regionId,
                    orderNumber = order.tickets.mapNotNull { it.primaryOrderId }.distinct()
                )
            }
            else -> null
        }

        return createRefundRequest(userId,payload)
    }

    // Refund request with the selected donation option
    fun requestDonateRefund(selectedDonateId: String, order: AXSOrder, userId: String): AXSRequest<Boolean, AXSAuthorizationApiError> {
        // The payloads match requestRefund, with the chosen donation id added.
        val payload: Any? = when (order.system) {
            AXSOrder.System.Veritix -> {
                RequestDonatePayload(
                    contextId = order.contextId,
                    regionId = order.region.regionId,
                    orderNumber = order.orderNumber,
                    selectedDonateId = selectedDonateId
                )
            }
            AXSOrder.System.Flash -> {
                RequestDonatePayload(
                    contextId = order.veritixContextId,
                    regionId = order.region.regionId,
                    orderNumber = order.tickets.mapNotNull { it.primaryOrderId }.distinct(),
                    selectedDonateId = selectedDonateId
                )
            }
            else -> null
        }

        return createRefundRequest(userId,payload)
    }

    /**
     * Both refund flavours share this builder, so they hit the same endpoint and differ only in
     * body.
     */
    private fun createRefundRequest(userId: String, payload: Any?) : AXSRequest<Boolean, AXSAuthorizationApiError>{
        val request = AXSRequest<Boolean, AXSAuthorizationApiError>(
            url = buildVersionUrl(ApiType.Unified, ENDPOINT_REQUEST_REFUND, API_REFUND_VERSION, userId),
            httpMethod = AXSRequest.Method.POST,
            body = payload?.let { toJson(it) },
            parser = { inputStream ->
                gson.fromJson<RequestRefundResult>(
                    JsonReader(InputStreamReader(inputStream)),
                    RequestRefundResult::class.java
                ).success
            },
            errorParser = { body, code ->
                AXSAuthorizationApiError::class.java.newInstance().apply { parse(body, code) }
            }
        )
        // Required parameters are added before authorization is applied.
        return this.addAuthorization(request.addRequiredParameters())
    }

    fun shareETickets(
        ticket: AXSTicket,
        order: AXSOrder,
        userId: String,
        recipientFirstName: String,
        recipientLastName: String,
        recipientEmail: String,
        otpCookie: String?
    ): AXSRequest<Unit, AXSOtpError> {

        val recipient = RecipientData(
            email = recipientEmail,
            firstName = recipientFirstName,
            lastName = recipientLastName
        )

        val payload = ShareETicketPayload(
            transferFromUserId = userId,
            fulfillmentId = ticket.fulfillmentId,
            recipient = recipient,
            eventCode = order.eventCode,
            orderNumber = order.orderNumber,
            system = order.rawSystem,
            ticketNumber = ticket.number,
            ticketNames = listOf(ticket.name)
        )
        // The explicit type argument makes failures parse as AXSOtpError, which protectWithOtp's
        // return type needs.
        val request = changeTicketStatus<AXSOtpError>(order = order, userId = userId, payload = payload)
        return protectWithOtp(request,otpCookie)
    }

    fun revokeETicket(
        ticket: AXSTicket,
        order: AXSOrder,
        userId: String
    ): AXSRequest<Unit, AXSAuthorizationApiError> {

        val payload = RevokeETicketPayload(
            eventCode = order.eventCode,
            orderNumber = order.orderNumber,
            system = order.rawSystem,
            ticketNumber = ticket.number,
            ticketNames = listOf(ticket.name)
        )
        // Error is inferred as AXSAuthorizationApiError from the declared return type.
        return changeTicketStatus(order = order, userId = userId, payload = payload)
    }

    fun transferFlashTickets(
        tickets: List<AXSTicket>,
        order: AXSOrder,
        userId: String,
        recipient: AXSTransferRecipient,
        otpCookie: String?
    ): AXSRequest<Unit, AXSOtpError> {

        val recipientData = RecipientData(
            email = recipient.email!!,
            firstName = recipient.firstName!!,
            lastName = recipient.lastName!!
        )
        val recipientMessage = recipient.message

        val payload = TransferFlashTicketPayload(
            transferFromUserId = userId,
            message = recipientMessage,
            recipient = recipientData,
            eventCode = order.eventCode,
            system = order.rawSystem,
            ticketIds = tickets.map { it.id },
            info = FlashInfo(sellerMemberId = order.memberId!!.toString(), sellerMobileId = order.mobileId!!.toString())
        )
        val request = changeTicketStatus<AXSOtpError>(order = order, userId = userId, payload = payload)
        return protectWithOtp(request,otpCookie)
    }

    fun recallFlashTickets(
        tickets: List<AXSTicket>,
        order: AXSOrder,
        userId: String
    ): AXSRequest<Unit, AXSAuthorizationApiError> {

        val payload = RecallFlashTicketPayload(
            eventCode = order.eventCode,
            system = order.rawSystem,
            ticketIds = tickets.mapNotNull { it.forwardedTo?.transferActionId },
            info = FlashInfo(sellerMemberId = order.memberId!!.toString(), sellerMobileId = order.mobileId!!.toString())
        )
        return changeTicketStatus(order = order, userId = userId, payload = payload)
    }

    /**
     * Reified Error lets Error::class.java be read at runtime for the error parser, which is why
     * the function is inline.
     */
    private inline fun <reified Error : AXSAuthorizationApiError> changeTicketStatus(
        order: AXSOrder,
        userId: String,
        payload: Any
    ): AXSRequest<Unit, Error> {
        val request = AXSRequest<Unit, Error>(
            url = buildVersionUrl(
                ApiType.Unified,
                ENDPOINT_CHANGE_TICKETS_STATUS,
                API_VERSION,
                userId,
                order.orderNumber.replace(' ', '+')
            ),
            httpMethod = AXSRequest.Method.POST,
            headers = hashMapOf(Pair(QUERY_REGION, order.region.regionId)),
            body = toJson(payload),
            parser = { },
            errorParser = { body, code ->
                Error::class.java.newInstance().apply { parse(body, code) }
            }
        )
        val authorizedRequest = this.addAuthorization(request.addRequiredParameters())
        // The client is set after authorization, so this request runs with the call-only timeout.
        authorizedRequest.client = changeTicketStatusClient
        return authorizedRequest
    }

    val donationsUrl: String
        get() = buildUrl(ApiType.Web, ENDPOINT_DONATIONS)

    companion object {
        private const val API_VERSION = "v1"
        private const val API_REFUND_VERSION = "v2"
        private const val ENDPOINT_CHANGE_TICKETS_STATUS = "users/%s/barcodes/%s/status"
        private const val ENDPOINT_REQUEST_REFUND = "user/%s/veritix/requestRefund"
        private const val ENDPOINT_DONATIONS = "mobile-donate-form?locale=en-US"
        private const val TIMEOUT_CHANGE_TICKET_STATUS = 60L
    }
}
