/*
 * Backs a ticket-selling screen for one order, which is loaded once in init. Only tickets that can
 * be listed are offered for selection. Expiration, split, message and price are fields on one
 * shared InputForm. Ticket selection, form edits and mode changes all feed validate(), which sets
 * isValid by the current mode. The UI steps from TicketsOnly to DetailsOnly and back, while
 * Compact shows both at once. For Veritix orders, convertTicketsToDigital converts the selected
 * tickets, then polls until all are converted or 30 seconds pass, and publishes Failed, Delayed or
 * Converted.
 */
package com.belrelia.sdk.ui.content.tickets.sell

import androidx.lifecycle.Observer
import com.belrelia.sdk.core.base.CurrencyFormat
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.notifyObservers
import com.belrelia.sdk.ui.content.tickets.TicketSelection
import com.belrelia.sdk.ui.data.AXSTicketingStatusUtils
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.GetContiguousTickets
import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.CheckConversionStatus
import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.ConvertToDigital
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The order is looked up once from orderId; findOrderById is not kept after init.
 */
class SellTicketsViewModel constructor(
    orderId: String,
    findOrderById: FindOrderById,
    private val getContiguousTickets: GetContiguousTickets,
    private val convertToDigital: ConvertToDigital,
    private val checkConversionStatus: CheckConversionStatus,
    private val getCurrentRegion: GetCurrentRegion
) : BaseViewModel() {

    val order: AXSOrder
    val currencyFormat: CurrencyFormat
    private val inputForm: InputForm
    val isValid: AppLiveData<Boolean>

    val conversionStatus: LoadableLiveData<ConversionStatus?>
    val conversionRequired: Boolean

    val expirationType: InputForm.FormItem<AXSOfferListing.ExpirationFormat?>
    val splitType: InputForm.FormItem<AXSOfferListing.SplitFormat?>
    val message: InputForm.FormItem<String?>
    val availableTickets: List<AXSTicket>
    val selectedTickets: TicketSelection
    val priceRange: Pair<Float, Float>?

    val pricePerTicket: InputForm.FormItem<Float?>
    val sellTogether: Boolean
    val mode: AppLiveData<Mode>

    sealed class ConversionStatus {
        object Failed : ConversionStatus()
        object Delayed : ConversionStatus()
        data class Converted(val convertedTicketsIds: List<String>) : ConversionStatus()
    }

    init {
        // Requires the lookup to return data for this orderId, since the `!!` throws otherwise.
        order = findOrderById(FindOrderById.Request(orderId)).data!!.order
        // The format comes from the user's current region, applied to the order's own currency
        // code.
        currencyFormat = currentRegion.getCurrencyFormat(order.currencyCode)

        inputForm = InputForm()
        isValid = AppLiveData(false)

        conversionStatus = LoadableLiveData(null)
        conversionRequired = order.system == AXSOrder.System.Veritix

        // Expiration and split start as null and must be chosen before the form is ready; message
        // is optional and defaults to empty.
        expirationType = inputForm.register<AXSOfferListing.ExpirationFormat?>(null)
            .require { notNull() }
        splitType = inputForm.register<AXSOfferListing.SplitFormat?>(null)
            .require { notNull() }
        message = inputForm.register("")

        // A ticket is kept if it passes the ticketing-status check, is available, and is either
        // sellable now or has a listing start date still in the future.
        availableTickets = order.tickets
            .filter(AXSTicketingStatusUtils::isAvailableForTicketOperations)
            .filter { ticket ->
                ticket.status.isAvailable && (ticket.canSell ||
                        ticket.listingStartDate.date != null && ticket.listingStartDate.compareTo(AXSTime.now) > 0
                        )
            }
        selectedTickets = TicketSelection()
        // Price limits are only known for UK orders
        priceRange = if (order.region == AXSRegionData.UK) {
            // Bounds are taken from the first available ticket only, and the range is null if
            // either bound is missing; for example, min 10 and max 50 give (10f, 50f).
            val ticket = availableTickets.firstOrNull()
            val min = ticket?.minPrice
            val max = ticket?.maxPrice
            min?.let { minPrice -> max?.let { maxPrice -> minPrice.toFloat() to maxPrice.toFloat() } }
        } else null

        // Price is required, and it must fall inside the inclusive range; with range 10..50, a
        // price of 55 fails with code 3, while a null range accepts any price.
        pricePerTicket = inputForm.register<Float?>(null)
            .require { notNull(CODE_WRONG_PRICE_RANGE) }
            .validateBy {
                check(CODE_WRONG_PRICE_RANGE) { price ->
                    val range = priceRange
                    range == null || price == null || price in range.first..range.second
                }
            }

        sellTogether = order.event.listingContiguous
        // Orders with fewer than 3 tickets show everything at once in Compact; otherwise the
        // screen starts with ticket selection.
        mode = AppLiveData(if (availableTickets.size < TICKETS_COUNT_FOR_EXPANDED_MODE) Mode.Compact else Mode.TicketsOnly)

        // Form edits and mode changes both re-run validate so isValid stays current.
        inputForm.setOnChangeListener { validate() }

        mode.observe(this, Observer { validate() })
    }

    fun isTicketSelected(ticket: AXSTicket) = ticket in selectedTickets.value

    val currentRegion: AXSRegionData
        get() = getCurrentRegion(GetCurrentRegion.Request()).data.region

    /**
     * When sellTogether is set, the clicked ticket's whole contiguous group toggles together. Add
     * or remove is decided only by the clicked ticket. If A, B and C are contiguous and only B is
     * selected, clicking A selects all three, and clicking B then clears all three.
     */
    fun changeTicketSelection(ticket: AXSTicket) {
        val ticketsToChange = if (sellTogether) {
            getContiguousTickets(
                GetContiguousTickets.Request(allTickets = availableTickets, toReferTo = ticket)
            ).data.contiguousTickets
        } else {
            setOf(ticket)
        }

        val selected = ticket in selectedTickets.value
        if (!selected) {
            selectedTickets.value.addAll(ticketsToChange)
        } else {
            selectedTickets.value.removeAll(ticketsToChange)
        }

        // The set is changed in place, so observers must be notified explicitly.
        notifyObservers(selectedTickets)
        validate()
    }

    /**
     * Only TicketsOnly advances; Compact and DetailsOnly return false so the caller can handle
     * navigation itself.
     */
    fun openNextMode(): Boolean {
        if (mode.value == Mode.TicketsOnly) {
            mode.value = Mode.DetailsOnly
            return true
        }
        return false
    }

    fun openPreviousMode(): Boolean {
        if (mode.value == Mode.DetailsOnly) {
            mode.value = Mode.TicketsOnly
            return true
        }
        return false
    }

    fun convertTicketsToDigital() {
        conversionStatus.load(scope) {
            // The selection is copied first, so conversion and polling use the same ticket list
            // even if the selection changes meanwhile.
            val ticketsToConvert = selectedTickets.value.toList()
            val response = convertToDigital(
                ConvertToDigital.Request(
                    tickets = ticketsToConvert,
                    order = order
                )
            )
            if (response.data == null) {
                return@load ConversionStatus.Failed
            }

            // A null result from polling means the timeout expired, which is reported as Delayed
            // rather than Failed.
            val ids = checkConversionStatus(ticketsToConvert)
            ids?.let(ConversionStatus::Converted) ?: ConversionStatus.Delayed
        }
    }

    /**
     * Validates the form fields alone, regardless of mode or ticket selection.
     */
    fun validateData(): Boolean {
        inputForm.validate()
        return inputForm.isValid()
    }

    /**
     * Resetting to null lets the UI stop reacting to the previous conversion result.
     */
    fun clearConversionStatus() {
        conversionStatus.setValue(null)
    }

    // Polls the conversion status until all tickets are converted or the timeout expires
    private suspend fun checkConversionStatus(tickets: List<AXSTicket>): List<String>? {
        return withTimeoutOrNull(CONVERSION_CHECK_TIMEOUT) {
            var convertStatusDataResponse = checkConversionStatus(
                CheckConversionStatus.Request(
                    order = order,
                    ticketsToCheck = tickets
                )
            ).data
            var ids: List<String>? = null
            while (ids == null) {
                // Polling finishes only when the response says converted and its id count equals
                // the number of requested tickets. Otherwise it waits 5 s and queries again, so
                // roughly seven checks fit in the 30 s window.
                if (convertStatusDataResponse?.isConverted == true &&
                    convertStatusDataResponse.convertedTicketIds.size == tickets.size
                ) {
                    ids = convertStatusDataResponse.convertedTicketIds
                }
                if (ids == null) {
                    delay(INTERVAL_BETWEEN_CONVERSION_CHECKS)
                    convertStatusDataResponse = checkConversionStatus(
                        CheckConversionStatus.Request(
                            order = order,
                            ticketsToCheck = tickets
                        )
                    ).data
                }
            }
            ids
        }
    }

    private fun validate() {
        // In TicketsOnly only the selection counts, and in DetailsOnly only the form. In Compact,
        // or when the mode is null, both must hold.
        isValid.value = when (mode.value) {
            Mode.TicketsOnly -> selectedTickets.value.isNotEmpty()
            Mode.DetailsOnly -> inputForm.isReady()
            else -> inputForm.isReady() && selectedTickets.value.isNotEmpty()
        }
    }

    /**
     * The flags tell the UI which sections are enabled in each mode.
     */
    enum class Mode(val ticketsEnabled: Boolean, val detailsEnabled: Boolean) {
        Compact(true, true),
        TicketsOnly(true, false),
        DetailsOnly(false, true)
    }

    companion object {
        private const val TICKETS_COUNT_FOR_EXPANDED_MODE = 3
        private const val CONVERSION_CHECK_TIMEOUT = 30_000L
        private const val INTERVAL_BETWEEN_CONVERSION_CHECKS = 5_000L

        /**
         * Public so the UI can match this validation error code to a message.
         */
        const val CODE_WRONG_PRICE_RANGE = 3
    }

}
