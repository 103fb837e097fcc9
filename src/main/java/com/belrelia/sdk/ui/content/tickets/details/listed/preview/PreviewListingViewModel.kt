package com.belrelia.sdk.ui.content.tickets.details.listed.preview

import com.belrelia.sdk.api.models.user.tickets.listing.AXSSellerFees
import com.belrelia.sdk.core.base.CurrencyFormat
import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSCreditCard
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.tickets.sell.SellOptions
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.selling.GetSellerFees
import com.belrelia.sdk.usecases.user.tickets.selling.ListTicketsForSale
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The last step of selling: what the listing of the picked tickets of the order (credentials)
 * pays out, and putting it on sale while it would not expire at once.
 */
class PreviewListingViewModel(
    credentials: String,
    val options: SellOptions,
    val creditCard: AXSCreditCard,
    val zones: List<String>,
    val paymentMethods: List<String>,
    private val listTicketsForSale: ListTicketsForSale,
    getSellerFees: GetSellerFees,
    findOrderById: FindOrderById,
    getLocale: GetCurrentRegion,
    private val timeProvider: TimeProvider
) : BaseViewModel() {

    val order: AXSOrder = findOrderById(FindOrderById.Request(credentials)).data!!.order

    val tickets: List<AXSTicket> = order.tickets.filter { it.id in options.ticketIds }

    val currencyFormat: CurrencyFormat = getLocale(GetCurrentRegion.Request()).data.region.getCurrencyFormat(order.currencyCode)

    /** When the listing ends: the event start, a day or a week before it. */
    val expires: AXSTime = order.event.startDateUTC.date?.let { start ->
        val daysBefore = when (options.expirationFormat) {
            AXSOfferListing.ExpirationFormat.EventStart -> 0L
            AXSOfferListing.ExpirationFormat.DayBefore -> 1L
            AXSOfferListing.ExpirationFormat.WeekBefore -> 7L
        }
        AXSTime(Date(start.time - TimeUnit.DAYS.toMillis(daysBefore)))
    } ?: AXSTime(null)

    val fees = LoadableLiveData<AXSSellerFees>(null)

    /** Gives the listing once the tickets are on sale, null when listing failed. */
    val listing = LoadableLiveData<AXSOfferListing>(null)

    init {
        fees.load(scope) {
            getSellerFees(GetSellerFees.Request(order, options.ticketIds, options.pricePerTicket)).data
        }
    }

    /** Whether the listing would still run now; one expiring before now can't be put on sale. */
    fun isListingAvailable(): Boolean = expires.date == null || expires > timeProvider.now

    fun list() {
        if (!isListingAvailable()) return
        listing.load(scope) {
            with(options) {
                listTicketsForSale(
                    ListTicketsForSale.Request(order, ticketIds, pricePerTicket, splitFormat, expirationFormat, notes)
                ).data?.listing
            }
        }
    }
}
