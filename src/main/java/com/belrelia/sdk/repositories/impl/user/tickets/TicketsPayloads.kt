/*
 * Data classes used by TicketsApi as bodies and results for sharing, revoking, transferring and
 * recalling tickets, and for refunds and donations. Recipient and seller details are nested in
 * RecipientData and FlashInfo.
 */
package com.belrelia.sdk.repositories.impl.user.tickets

/**
 * Bodies of the barcode status and refund requests of [TicketsApi].
 */
internal data class RequestRefundPayload(val contextId: String?, val regionId: String, val orderNumber: Any)

/**
 * orderNumber is typed Any, so it is serialized in whatever type the caller gives, and a number
 * stays a number; contextId may be null.
 */
internal data class RequestDonatePayload(
    val contextId: String?,
    val regionId: String,
    val orderNumber: Any,
    val selectedDonateId: String
)

internal data class RequestRefundResult(val success: Boolean)

internal data class RecipientData(val email: String, val firstName: String, val lastName: String)

/**
 * Seller ids are Strings here, whereas the repositories hold memberId and mobileId as Long, so
 * callers must convert them.
 */
internal data class FlashInfo(val sellerMemberId: String, val sellerMobileId: String)

/**
 * fulfillmentId, eventCode and ticketNumber may be null; ticketNames is a list even when one
 * ticket is shared.
 */
internal data class ShareETicketPayload(
    val transferFromUserId: String,
    val fulfillmentId: String?,
    val recipient: RecipientData,
    val eventCode: String?,
    val orderNumber: String,
    val system: String,
    val ticketNumber: Long?,
    val ticketNames: List<String>
)

internal data class RevokeETicketPayload(
    val eventCode: String?,
    val orderNumber: String,
    val system: String,
    val ticketNumber: Long?,
    val ticketNames: List<String>
)

internal data class TransferFlashTicketPayload(
    val transferFromUserId: String,
    val message: String?,
    val recipient: RecipientData,
    val eventCode: String?,
    val system: String,
    val ticketIds: List<String>,
    val info: FlashInfo
)

internal data class RecallFlashTicketPayload(
    val eventCode: String?,
    val system: String,
    val ticketIds: List<String>,
    val info: FlashInfo
)
