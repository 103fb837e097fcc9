/*
 * Implements TicketsRepository by routing each ticket operation to one of four API classes and
 * keeping the order history in CacheManager. Fees, listing and retraction go to ListingApi,
 * history to OrderHistoryApi and conversion to TicketsConversionApi. Sharing, transfers, recalls,
 * revokes, refunds and donations go to TicketsApi. Most methods return the API's call unexecuted,
 * so callers decide when and on which thread it runs. Three methods add their own logic:
 * listTicketsForSale, retractListing and shareETickets.
 */
package com.belrelia.sdk.repositories.impl.user.tickets

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.token.AXSOtpError
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.repositories.impl.user.tickets.conversion.TicketsConversionApi
import com.belrelia.sdk.repositories.impl.user.tickets.listing.ListingApi
import com.belrelia.sdk.repositories.impl.user.tickets.listing.RetractListingPayload
import com.belrelia.sdk.repositories.impl.user.tickets.orderhistory.OrderHistoryApi
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import java.util.Date

internal class TicketsApiRepository(
    private val api: TicketsApi,
    private val listingApi: ListingApi,
    private val orderHistoryApi: OrderHistoryApi,
    private val conversionApi: TicketsConversionApi,
    private val cacheManager: CacheManager
) : TicketsRepository {

    override fun getOrderHistory(userId: String, date: Date, statuses: List<AXSTicket.Status>?, ignoreCache: Boolean) =
        orderHistoryApi.getOrderHistory(userId, date, statuses, ignoreCache)

    override val donationsUrl: String get() = api.donationsUrl

    /**
     * Read from CacheManager on every access rather than held in this class.
     */
    override val cachedOrderHistory: AXSOrderHistory? get() = cacheManager.orderHistory

    override fun savedOrderHistoryIntoCache(orderHistory: AXSOrderHistory) {
        cacheManager.orderHistory = orderHistory
    }

    /**
     * Only the region's id is passed on, not the whole region.
     */
    override fun getSellerFees(
        userId: String,
        ticketsIds: List<String>,
        pricePerTicket: Float,
        memberId: Long,
        mobileId: Long,
        region: AXSRegionData
    ) = listingApi.getSellerFees(userId, ticketsIds, pricePerTicket, memberId, mobileId, region.regionId)

    /**
     * The map's keys name the fields of the listing request; split and expiration formats are sent
     * as their enum constant names.
     */
    override fun listTicketsForSale(
        pricePerTicket: Float,
        order: AXSOrder,
        tickets: List<String>,
        splitFormat: AXSOfferListing.SplitFormat,
        expirationFormat: AXSOfferListing.ExpirationFormat,
        userId: String,
        memberId: Long,
        mobileId: Long,
        notes: String
    ) = listingApi.listTickets(
        userId,
        mapOf(
            "price" to pricePerTicket,
            "orderNumber" to order.orderNumber,
            "regionId" to order.region.regionId,
            "ticketIds" to tickets,
            "splitFormat" to splitFormat.name,
            "expirationFormat" to expirationFormat.name,
            "memberId" to memberId,
            "mobileId" to mobileId,
            "notes" to notes
        )
    ).map { listing -> listing.copy(tickets = order.tickets.filter { it.id in tickets }) }

    /** An e-ticket order has no flash account: its tickets were listed from the user's own one, as listing does. */
    override fun retractListing(userId: String, listing: AXSOfferListing, order: AXSOrder): AXSCall<Unit, AXSAuthorizationApiError> {
        val seller = cacheManager.userProfile?.linkedFlashUser
        // Each id falls back on its own, so memberId may come from the order while mobileId comes
        // from the cached profile's linked flash user.
        val memberId = order.memberId ?: seller?.memberId
        val mobileId = order.mobileId ?: seller?.mobileId
        // When either id is still null no request is made; executing the returned call gives an
        // error result whose message is "No flash account".
        return if (memberId == null || mobileId == null) object : AXSCall<Unit, AXSAuthorizationApiError>() {
            override fun execute() = Result<Unit, AXSAuthorizationApiError>(error = AXSAuthorizationApiError().apply { message = "No flash account" })
        } else listingApi.retractListing(userId, RetractListingPayload(listingId = listing.id, memberId = memberId, mobileId = mobileId))
    }

    override fun recallFlashTickets(userId: String, tickets: List<AXSTicket>, order: AXSOrder) =
        api.recallFlashTickets(tickets, order, userId)

    override fun revokeETicket(userId: String, ticket: AXSTicket, order: AXSOrder) = api.revokeETicket(ticket, order, userId)

    /**
     * The API shares one ticket a request; the first refusal ends the sharing.
     */
    override fun shareETickets(
        userId: String,
        tickets: List<AXSTicket>,
        order: AXSOrder,
        recipientFirstName: String,
        recipientLastName: String,
        recipientEmail: String,
        otpCookie: String
    ) = object : AXSCall<List<AXSTicket>, AXSOtpError>() {
        // With an empty tickets list no request is sent and the result is an empty success.
        override fun execute(): Result<List<AXSTicket>, AXSOtpError> {
            val recipient = AXSTransferRecipient(recipientEmail, recipientFirstName, recipientLastName)
            // Each ticket's request is executed synchronously, one after another, on the thread
            // that runs this call's execute.
            val shared = tickets.map { ticket ->
                val result = api.shareETickets(ticket, order, userId, recipientFirstName, recipientLastName, recipientEmail, otpCookie)
                    .execute()
                // This non-local return leaves execute with only the error, so tickets shared
                // before the refusal are not reported. With three tickets and the second refused,
                // the first has already been shared, the third is never sent, and the caller sees
                // only the error.
                if (result.error != null) return Result(error = result.error)
                // The returned tickets are local copies marked Shared with the recipient, not
                // tickets read back from the server.
                ticket.copy(status = AXSTicket.Status.Shared, forwardedTo = recipient)
            }
            return Result(shared)
        }
    }

    override fun transferFlashTickets(
        userId: String,
        tickets: List<AXSTicket>,
        order: AXSOrder,
        recipient: AXSTransferRecipient,
        otpCookie: String
    ) = api.transferFlashTickets(tickets, order, userId, recipient, otpCookie)

    /**
     * Only the order number, the context id and the ticket ids are sent.
     */
    override fun convertTicketsToFlash(userId: String, contextId: String, order: AXSOrder, tickets: List<AXSTicket>) =
        conversionApi.convert(userId, order.orderNumber, contextId, tickets.map { it.id })

    override fun checkConversionStatus(userId: String, order: AXSOrder, tickets: List<AXSTicket>) =
        conversionApi.checkStatus(userId, order.orderNumber, tickets.map { it.id })

    /**
     * requestDonation is served by TicketsApi.requestDonateRefund, with the charity id passed
     * first.
     */
    override fun requestDonation(userId: String, order: AXSOrder, selectionCharityId: String) =
        api.requestDonateRefund(selectionCharityId, order, userId)

    override fun requestRefund(userId: String, order: AXSOrder) = api.requestRefund(order, userId)
}
