/*
 * Holds a listing id plus member and mobile ids; flashSeatsSiteSkinId defaults to 0.
 */
package com.belrelia.sdk.repositories.impl.user.tickets.listing

internal data class RetractListingPayload(
    val listingId: String,
    val flashSeatsSiteSkinId: Int = 0,
    val memberId: Long,
    val mobileId: Long
)
