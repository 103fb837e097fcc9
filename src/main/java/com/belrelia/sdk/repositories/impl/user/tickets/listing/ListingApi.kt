/*
 * Sends the three listing requests: seller fees, a new listing and a retraction. Each is an
 * authorized JSON POST to a user-scoped endpoint, built by the private post helper. Each public
 * method picks the endpoint, the result class and the error type. Retraction passes no class, so
 * its success value is Unit.
 */
package com.belrelia.sdk.repositories.impl.user.tickets.listing

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.user.tickets.listing.AXSListingFailedError
import com.belrelia.sdk.api.models.user.tickets.listing.AXSSellerFees
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson

internal class ListingApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    @Suppress("LongParameterList")
    fun getSellerFees(userId: String, ticketIds: List<String>, pricePerTicket: Float, memberId: Long, mobileId: Long, regionId: String) =
        post<AXSSellerFees, AXSAuthorizationApiError>(
            ENDPOINT_FEES, userId, AXSSellerFees::class.java,
            mapOf("ticketIds" to ticketIds, "pricePerTicket" to pricePerTicket, "memberId" to memberId, "mobileId" to mobileId, "regionId" to regionId)
        )

    /**
     * Unlike the other two, this call parses failures into AXSListingFailedError.
     */
    fun listTickets(userId: String, payload: Map<String, Any>) =
        post<AXSOfferListing, AXSListingFailedError>(ENDPOINT_LISTINGS, userId, AXSOfferListing::class.java, payload)

    fun retractListing(userId: String, payload: RetractListingPayload) =
        post<Unit, AXSAuthorizationApiError>(ENDPOINT_RETRACT, userId, null, payload)

    /**
     * E is reified so errorParser can be called for the caller's error type; that is why the
     * helper must be inline.
     */
    private inline fun <T, reified E : AXSApiError> post(endpoint: String, userId: String, type: Class<T>?, payload: Any) =
        addAuthorization(
            AXSRequest<T, E>(
                url = buildVersionUrl(ApiType.Unified, endpoint, API_VERSION, userId),
                httpMethod = AXSRequest.Method.POST,
                body = toJson(payload),
                parser = { stream ->
                    @Suppress("UNCHECKED_CAST")
                    if (type == null) Unit as T else jsonParser(type)(stream)
                },
                errorParser = errorParser()
            ).addRequiredParameters()
        )

    private companion object {
        const val API_VERSION = "v1"
        const val ENDPOINT_FEES = "users/%s/listings/fees"
        const val ENDPOINT_LISTINGS = "users/%s/listings"
        const val ENDPOINT_RETRACT = "users/%s/listings/retract"
    }
}
