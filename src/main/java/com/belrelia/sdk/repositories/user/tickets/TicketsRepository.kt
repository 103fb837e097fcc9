/*
 * Declares the ticket and order operations: fetching and caching order history, pricing and
 * listing tickets for resale, retracting listings, recalling, revoking, sharing and transferring
 * tickets, converting tickets to flash form and requesting donations or refunds. Most calls take a
 * userId and the AXSOrder that the tickets belong to. Sharing and transferring need an otpCookie
 * and fail with AXSOtpError, while listing fails with AXSListingFailedError. The cache pair lets a
 * stored AXSOrderHistory be read back without another request.
 */
package com.belrelia.sdk.repositories.user.tickets

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.token.AXSOtpError
import com.belrelia.sdk.api.models.user.tickets.conversion.AXSCheckConversionStatusResponse
import com.belrelia.sdk.api.models.user.tickets.conversion.AXSConvertTicketsResponse
import com.belrelia.sdk.api.models.user.tickets.listing.AXSListingFailedError
import com.belrelia.sdk.api.models.user.tickets.listing.AXSSellerFees
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient

import java.util.Date

@Suppress("TooManyFunctions")
interface TicketsRepository {
    /**
     * By default no status filter is applied and ignoreCache is false; passing true asks for the
     * history without using the cache.
     */
    fun getOrderHistory(
        userId: String,
        date: Date,
        statuses: List<AXSTicket.Status>? = null,
        ignoreCache: Boolean = false
    ): AXSCall<AXSOrderHistory, AXSAuthorizationApiError>

    /**
     * Read-only URL exposed beside the donation request.
     */
    val donationsUrl: String

    /**
     * If there is saved order history in cache - return it
     * or return null.
     */
    val cachedOrderHistory: AXSOrderHistory?

    fun savedOrderHistoryIntoCache(orderHistory: AXSOrderHistory)

    /**
     * Computes fees from a per-ticket Float price for the given ticket ids and region before the
     * tickets are listed.
     */
    fun getSellerFees(
        userId: String,
        ticketsIds: List<String>,
        pricePerTicket: Float,
        memberId: Long,
        mobileId: Long,
        region: AXSRegionData
    ): AXSCall<AXSSellerFees, AXSAuthorizationApiError>

    /**
     * The split and expiration formats come from AXSOfferListing enums; on success the created
     * listing is returned.
     */
    @Suppress("LongParameterList")
    fun listTicketsForSale(
        pricePerTicket: Float,
        order: AXSOrder,
        tickets: List<String>,
        splitFormat: AXSOfferListing.SplitFormat,
        expirationFormat: AXSOfferListing.ExpirationFormat,
        userId: String,
        memberId: Long,
        mobileId: Long,
        notes: String
    ): AXSCall<AXSOfferListing, AXSListingFailedError>

    /**
     * Needs the listing object and its order; returns Unit on success.
     */
    fun retractListing(
        userId: String,
        listing: AXSOfferListing,
        order: AXSOrder
    ): AXSCall<Unit, AXSAuthorizationApiError>

    fun recallFlashTickets(
        userId: String,
        tickets: List<AXSTicket>,
        order: AXSOrder
    ): AXSCall<Unit, AXSAuthorizationApiError>

    fun revokeETicket(userId: String, ticket: AXSTicket, order: AXSOrder): AXSCall<Unit, AXSAuthorizationApiError>

    /**
     * The only transfer-style call that returns tickets, giving the shared tickets as a list.
     */
    @Suppress("LongParameterList")
    fun shareETickets(
        userId: String,
        tickets: List<AXSTicket>,
        order: AXSOrder,
        recipientFirstName: String,
        recipientLastName: String,
        recipientEmail: String,
        otpCookie: String
    ): AXSCall<List<AXSTicket>, AXSOtpError>

    /**
     * Takes the recipient as one AXSTransferRecipient rather than separate name and email fields.
     */
    @Suppress("LongParameterList")
    fun transferFlashTickets(
        userId: String,
        tickets: List<AXSTicket>,
        order: AXSOrder,
        recipient: AXSTransferRecipient,
        otpCookie: String
    ): AXSCall<Unit, AXSOtpError>

    /**
     * Only the conversion call takes a contextId; its status is then polled through
     * checkConversionStatus with the same order and tickets.
     */
    fun convertTicketsToFlash(
        userId: String,
        contextId: String,
        order: AXSOrder,
        tickets: List<AXSTicket>
    ): AXSCall<AXSConvertTicketsResponse, AXSAuthorizationApiError>

    fun checkConversionStatus(
        userId: String,
        order: AXSOrder,
        tickets: List<AXSTicket>
    ): AXSCall<AXSCheckConversionStatusResponse, AXSAuthorizationApiError>

    /**
     * Success carries a Boolean result rather than Unit; requestRefund does the same.
     */
    fun requestDonation(
        userId: String,
        order: AXSOrder,
        selectionCharityId: String
    ): AXSCall<Boolean, AXSAuthorizationApiError>

    fun requestRefund(
        userId: String,
        order: AXSOrder
    ): AXSCall<Boolean, AXSAuthorizationApiError>
}
