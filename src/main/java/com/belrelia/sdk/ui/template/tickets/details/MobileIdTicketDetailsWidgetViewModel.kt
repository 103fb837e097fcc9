/*
 * Backs a mobile-ID ticket details widget on top of a barcode base view model that supplies the
 * loaded order, refund progress and refund flag. When an order loads, it keeps that order's
 * available tickets sorted and publishes a State that combines sell and transfer button
 * visibility, barcode enablement and the helper's common screen state. User actions are not
 * handled here; each becomes a view command set on mobileIdState.viewCommandStream. Changes to the
 * last-updated text, barcode enablement or a finished refund all run updateState again, so State
 * always reflects the latest flags.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.graphics.Bitmap
import android.text.format.DateUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.utils.toUTC
import com.belrelia.sdk.managers.user.tickets.refund.TicketsRefundManager
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveDataState
import com.belrelia.sdk.ui.content.tickets.details.base.CommonScreenState
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsStateHelper
import com.belrelia.sdk.usecases.content.events.GetEventById
import com.belrelia.sdk.usecases.user.profile.CreateUserProfileImage
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.livestream.GetLivestreamUrl
import com.belrelia.sdk.usecases.user.tickets.mobileid.GenerateDigitalSeatLocatorQR
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus

class MobileIdTicketDetailsWidgetViewModel(
    orderId: String,
    val mobileIdState: AXSMobileIdTicketDetailsState,
    private val config: AXSSDK.Config,
    private val generateDigitalSeatLocatorQR: GenerateDigitalSeatLocatorQR,
    private val stateHelper: TicketDetailsStateHelper,
    private val refundManager: TicketsRefundManager,
    findOrderById: FindOrderById,
    getCurrentUserProfile: GetCurrentUserProfile,
    getEventById: GetEventById,
    getLivestreamUrl: GetLivestreamUrl,
    createUserProfileImage: CreateUserProfileImage,
) : TicketDetailsBarcodeBaseViewModel(
    orderId = orderId,
    getLivestreamUrl = getLivestreamUrl,
    requestRefund = refundManager.requestRefund,
    findOrderById = findOrderById,
    getCurrentUserProfile = getCurrentUserProfile,
    getEventById = getEventById,
) {

    /**
     * Read once at construction; stays null when the use case returns no data.
     */
    val userImage = createUserProfileImage(CreateUserProfileImage.Request()).data?.profileImage

    var isUpcomingMode = false

    var availableTickets: List<AXSTicket> = emptyList()
        private set

    val state = AppLiveData<State>(null)

    /**
     * Set from outside; flushTickets uses its id to pick which order in a history refresh to take
     * tickets from.
     */
    var seatBarcodeReloadingTarget: AXSTicket? = null

    data class State(
        val sellBtnVisible: Boolean = true,
        val transferBtnVisible: Boolean = true,
        val barcodeEnabled: Boolean = true,
        val commonScreenState: CommonScreenState,
    )

    /**
     * True only with the marketplace flag on and at least one available ticket that can transfer
     * now or has a transfer start date. A ticket with canTransfer false but a start date set still
     * counts.
     */
    val canTransfer
        get() = config.axsMobileIdMarketPlaceEnabled && order.tickets.any {
            (it.canTransfer || it.transferStartDate.date != null) && it.status.isAvailable
        }

    /**
     * Counts forwarded or forward-received tickets with a non-empty recipient email; a null
     * forwardedTo or a blank email is not counted.
     */
    val transferCount
        get() = order.tickets.count {
            (it.status == AXSTicket.Status.Forwarded || it.status == AXSTicket.Status.ForwardReceived)
                    && !it.forwardedTo?.email.isNullOrEmpty()
        }

    private val canSell
        get() = config.axsMobileIdMarketPlaceEnabled && order.tickets.any {
            (it.canSell || it.listingStartDate.date != null) && it.status.isAvailable
        }

    /**
     * Runs the base handling first, then refreshes the sorted ticket list before State is rebuilt.
     */
    override fun onOrderLoaded(order: AXSOrder) {
        super.onOrderLoaded(order)
        updateAvailableTickets(order.availableTickets.sorted())
        updateState()
    }

    fun sellClick() {
        mobileIdState.viewCommandStream.value =
            AXSMobileIdTicketDetailsState.ViewCommand.NavigateToSellTickets(order)
    }

    fun transferClick(){
        mobileIdState.viewCommandStream.value =
            AXSMobileIdTicketDetailsState.ViewCommand.NavigateToTransferTickets(order)
    }

    fun navigateToAccountConfirmation() {
        mobileIdState.viewCommandStream.value = AXSMobileIdTicketDetailsState.ViewCommand.NavigateToTempAccountConfirmation
    }

    fun navigateToWebPage(url: String) {
        mobileIdState.viewCommandStream.value =
            AXSMobileIdTicketDetailsState.ViewCommand.NavigateToWebPage(url)
    }

    fun navigateToDonationsPage() {
        mobileIdState.viewCommandStream.value = AXSMobileIdTicketDetailsState.ViewCommand.NavigateToDonationsPage(order)
    }

    fun refundLoadingStateChanged(visible: Boolean) {
        mobileIdState.viewCommandStream.value = AXSMobileIdTicketDetailsState.ViewCommand.RefundLoadingStateChanged(visible)
    }

    /**
     * Returns null when QR generation yields no data.
     */
    fun getSeatBarcode(ticket: AXSTicket): Bitmap? {
        return generateDigitalSeatLocatorQR(GenerateDigitalSeatLocatorQR.Request(ticket)).data?.qrBitmap
    }

    // Available on the event day for date-only events, otherwise after doors open
    // (or, without a doors time, within the display offset before the start).
    fun isSeatBarcodeAvailable(): Boolean {
        order.event.let { event ->
            val now = AXSTime.now
            // Example: doors at 18:00 means available only after 18:00. With no doors time and a
            // 20:00 start, the three-hour offset means available after 17:00. A missing start date
            // gives false.
            return when {
                // The start date is converted to UTC, then DateUtils.isToday checks it against
                // today in the device's zone; a missing date gives false.
                event.isDateOnly -> event.startDateUTC.date?.toUTC()?.let { DateUtils.isToday(it.time) } == true
                event.doorsOpenedTimeUTC.date != null -> now.compareTo(event.doorsOpenedTimeUTC) > 0
                else -> event.startDateUTC.date != null &&
                        now.compareTo(event.startDateUTC.minus(SEAT_LOCATOR_DISPLAY_TIME_OFFSET)) > 0
            }
        }
    }

    fun isSeatBarcodeScanned(ticket: AXSTicket): Boolean {
        return ticket.flashBarcode != null && ticket.lastScannedDate.date != null
    }

    /**
     * Exactly the negation of isSeatBarcodeScanned: any ticket that is not scanned needs an
     * update.
     */
    fun isSeatBarcodeNeedUpdate(ticket: AXSTicket): Boolean {
        return ticket.flashBarcode == null || ticket.lastScannedDate.date == null
    }

    fun flushTickets(
        orderHistory: AXSOrderHistory?,
    ) {
        // Takes the first history order with the same id and system that contains the reload
        // target ticket. With no match, availableTickets is left unchanged.
        orderHistory?.orders?.firstOrNull {
            it.id == order.id && it.system == order.system &&
                    it.tickets.any { ticket -> ticket.id == seatBarcodeReloadingTarget?.id }
        }?.let {
            // A null ticket list on the matched order keeps the current list. This path updates
            // only availableTickets and does not republish State.
            val availableTickets = it.availableTickets ?: return
            updateAvailableTickets(availableTickets.sorted())
        }
    }

    private fun updateAvailableTickets(tickets: List<AXSTicket>) {
        availableTickets = tickets
    }

    private fun updateState() {
        // Sell and transfer need both their own eligibility and the helper's
        // ticketOperationsAllowed; lastUpdatedIn is cleared whenever the last-updated text is
        // disabled.
        val state = stateHelper.getState(order, isRefundEnabled)
        this.state.value = State(
            sellBtnVisible = canSell && state.ticketOperationsAllowed,
            transferBtnVisible = canTransfer && state.ticketOperationsAllowed,
            barcodeEnabled = isBarcodeEnabled,
            commonScreenState = state.copy(lastUpdatedIn = if (lastUpdatedTextEnabled) state.lastUpdatedIn else null)
        )
    }

    fun isSeatBarcodeSupported(): Boolean {
        // Seat locators are suppressed for UK and SE orders and need the event to start today.
        return !SEAT_LOCATORS_SUPPRESS_REGIONS.contains(order.region) && order.event.startDateUTC.isToday
    }

    private var lastUpdatedTextEnabled = true

    private var isBarcodeEnabled = true

    fun setLastUpdatedTextEnabled(enabled: Boolean) {
        lastUpdatedTextEnabled = enabled
        updateState()
    }

    fun setBarcodeEnabled(isEnabled: Boolean) {
        isBarcodeEnabled = isEnabled
        updateState()
    }

    init {
        // A completed refund disables further refunds and the barcode.
        refundProgress.observe(this as LifecycleOwner, Observer<LoadableLiveDataState<Unit>> { refundState ->
            if (!refundState.isLoading && refundState.data != null) {
                // Cleared before setBarcodeEnabled so that the State it publishes is built from a
                // refund-disabled helper state.
                isRefundEnabled = false
                setBarcodeEnabled(false)
            }
        })
    }

    fun getOrderStatus(): GetOrderStatus.Status {
        // Asserts the result has data, so a response without data throws instead of returning.
        return refundManager.getOrderStatus(GetOrderStatus.Request(order)).data!!.status
    }

    companion object {
        /**
         * Three hours in milliseconds: 1000 × 60 × 60 × 3 = 10,800,000.
         */
        const val SEAT_LOCATOR_DISPLAY_TIME_OFFSET = 1000L * 60 * 60 * 3
        private val SEAT_LOCATORS_SUPPRESS_REGIONS = listOf(AXSRegionData.UK, AXSRegionData.SE)
    }
}
