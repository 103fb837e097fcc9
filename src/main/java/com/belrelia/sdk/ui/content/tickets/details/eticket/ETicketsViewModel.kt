/*
 * Drives the e-tickets screen for one order. After the base class loads the order, it selects the
 * first sorted ticket. Each change of the selected ticket, of upcoming mode, or of the order after
 * a revoke then rebuilds a ScreenState and posts it to screenState. The rebuild merges the
 * per-ticket TicketStatus from getTicketInfo with the common state from stateHelper to decide
 * whether the sell, share and revoke buttons are normal, disabled or hidden. QR bitmaps come from
 * generateETicketQR, and revoke swaps in the order returned by the server before it reselects a
 * ticket.
 */
package com.belrelia.sdk.ui.content.tickets.details.eticket

import android.graphics.Bitmap
import com.belrelia.sdk.managers.covid.CovidUIManager
import com.belrelia.sdk.managers.user.tickets.refund.TicketsRefundManager
import com.belrelia.sdk.models.AXSDeliveryMethodProcess
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.UI
import com.belrelia.sdk.ui.content.tickets.details.base.CommonScreenState
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsStateHelper
import com.belrelia.sdk.ui.content.tickets.details.eticket.ETicketsViewModel.ScreenState.ButtonState
import com.belrelia.sdk.usecases.content.events.GetEventById
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.etickets.GenerateETicketQR
import com.belrelia.sdk.usecases.user.tickets.etickets.RevokeETicket
import com.belrelia.sdk.usecases.user.tickets.livestream.GetLivestreamUrl
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus
import kotlinx.coroutines.withContext

class ETicketsViewModel(
    orderId: String,
    val covidManager: CovidUIManager,
    private val generateETicketQR: GenerateETicketQR,
    private val revokeETicket: RevokeETicket,
    private val stateHelper: TicketDetailsStateHelper,
    private val refundManager: TicketsRefundManager,
    findOrderById: FindOrderById,
    getCurrentUserProfile: GetCurrentUserProfile,
    getEventById: GetEventById,
    getLivestreamUrl: GetLivestreamUrl
) : TicketDetailsBarcodeBaseViewModel(orderId, getLivestreamUrl, refundManager.requestRefund, findOrderById, getCurrentUserProfile, getEventById) {

    enum class State {
        Available, Shared, Cancelled, DeliveryDelayed, DifferentMOD, RefundActivated, Unavailable, Unknown
    }

    /**
     * Stays null until onOrderLoaded runs, and getTicketInfo reports a null ticket as Unknown.
     */
    private var selectedTicket : AXSTicket? = null
    private var upcomingMode: Boolean = false

    val ticketsCount get() = order.totalTicketsCount
    val tickets get() = order.tickets.sorted()
    val canShare get() = order.tickets.any { it.isSharable }
    val shareCount get() = order.tickets.count { it.status.isShared }
    /**
     * The total count comes from order.totalTicketsCount, while shared tickets are counted in
     * order.tickets. For example, 4 tickets with 4 shared gives 0, which is false.
     */
    val hasAvailableTickets get() = ticketsCount - shareCount > 0
    /**
     * Recomputed on every read by invoking the refund manager's status use case synchronously.
     */
    val orderStatus: GetOrderStatus.Status get() {
        val useCase = refundManager.getOrderStatus

        return useCase(GetOrderStatus.Request(order)).data.status
    }

    val revokeLoader = LoadableLiveData(false)


    /**
     * Holds null until updateState first runs from onOrderLoaded.
     */
    val screenState: AppLiveData<ScreenState?> = AppLiveData(null)

    override fun onOrderLoaded(order: AXSOrder) {
        super.onOrderLoaded(order)
        // first() throws NoSuchElementException when the order has no tickets.
        selectedTicket = tickets.first()
        updateState()
    }

    fun shouldShowCovidNotice() = covidManager.shouldShowCovidAgreement(order)

    /**
     * Returns null when barcodes are switched off or when the use case yields no response.
     */
    fun getTicketBarcode(ticket: AXSTicket): Bitmap? {
        if (!barcodeEnabled) return null
        return (generateETicketQR.invoke(GenerateETicketQR.Request(ticket, order)).data as GenerateETicketQR.Response?)?.qrBitmap
    }

    /**
     * Read on each getTicketBarcode call, so changing it affects only barcodes requested later.
     */
    var barcodeEnabled = true

    /**
     * Branch order decides the result. An active refund outranks everything else, and a delayed
     * ticket reports DeliveryDelayed even if the order is cancelled. An available WillCall ticket
     * that is not an e-ticket falls through to DifferentMOD, which carries only its sellable flag.
     */
    fun getTicketInfo(ticket: AXSTicket?): TicketStatus = when {
        ticket == null -> TicketStatus(State.Unknown)
        isRefundActivated() -> TicketStatus(State.RefundActivated)
        ticket.isDeliveryDelayed -> {
            TicketStatus(State.DeliveryDelayed, ticket.isSellable, sharable = ticket.isSharable)
        }
        order.orderStateCode == "cancel" -> TicketStatus(State.Cancelled)
        // Only shared tickets are revokable, and this is what drives the revoke button in
        // updateState.
        ticket.status.isShared -> TicketStatus(State.Shared, revokable = true, barcodeValid = true)
        // Available will-call tickets that are not e-tickets use a different method of delivery
        !ticket.status.isAvailable || ticket.deliveryMethodProcess != AXSDeliveryMethodProcess.WillCall || ticket.isETicket -> {
            when {
                ticket.status == AXSTicket.Status.Unavailable -> TicketStatus(State.Unavailable)
                ticket.status.isAvailable -> TicketStatus(State.Available, ticket.isSellable, ticket.isSharable, barcodeValid = true)
                else -> TicketStatus(State.Unknown)
            }
        }
        else -> TicketStatus(State.DifferentMOD, ticket.isSellable)
    }

    /**
     * The loader result is true only when the server returns a response. In that case the order is
     * replaced before the first sorted ticket is reselected.
     */
    fun revoke(ticket: AXSTicket) {
        revokeLoader.load(scope) {
            val result = revokeETicket.invoke(RevokeETicket.Request(ticket, order))
            return@load (result.data as RevokeETicket.Response?)?.also {
                set_order(it.order)
                // Reselect the first ticket of the updated order on the UI thread
                withContext(UI) { setSelectedTicket(order.tickets.sorted().first()) }
            } != null
        }
    }

    fun setSelectedTicket(ticket: AXSTicket) {
        selectedTicket = ticket
        updateState()
    }

    fun setUpcomingMode(upcomingMode: Boolean) {
        this.upcomingMode = upcomingMode
        updateState()
    }

    /**
     * Example: a shared ticket with operations allowed has revokable set, so sell is Disabled,
     * share is Hidden and revoke is Normal.
     */
    private fun updateState() {
        val ticketInfo = getTicketInfo(selectedTicket)
        val state = stateHelper.getState(order, isRefundEnabled, selectedTicket)
        val eTicketsState =  ScreenState(
            sellBtnState = when {
                !state.ticketOperationsAllowed -> ButtonState.Hidden
                ticketInfo.revokable -> ButtonState.Disabled
                !ticketInfo.sellable -> ButtonState.Disabled
                ticketInfo.state == State.DeliveryDelayed -> ButtonState.Hidden
                // A known sell start date disables selling even for a sellable ticket.
                state.sellStartDate != null -> ButtonState.Disabled
                else -> ButtonState.Normal
            },
            shareBtnState = when {
                !state.ticketOperationsAllowed -> ButtonState.Hidden
                ticketInfo.revokable -> ButtonState.Hidden
                !ticketInfo.sharable -> ButtonState.Disabled
                ticketInfo.state == State.DeliveryDelayed -> ButtonState.Hidden
                else -> ButtonState.Normal
            },
            revokeBtnState =  when {
                // Revoke is shown only for revokable tickets and only while operations are
                // allowed.
                !state.ticketOperationsAllowed || !ticketInfo.revokable -> ButtonState.Hidden
                ticketInfo.state == State.DeliveryDelayed -> ButtonState.Hidden
                else -> ButtonState.Normal
            },
            deliveryDelayed = ticketInfo.state == State.DeliveryDelayed,
            indicatorVisible = tickets.size > 1,
            commonScreenState = state.copy(lastUpdatedIn = if (upcomingMode) state.lastUpdatedIn else null)
        )

        eTicketsState.also { screenState.value = it }
    }

    /**
     * Mirrors canSell directly, with no further checks.
     */
    private val AXSTicket.isSellable get() = canSell

    // Forwardable with a valid barcode and a fulfillment id, while no customer name is printed on the barcode
    private val AXSTicket.isSharable get() = canForward && isBarcodeValid && !fulfillmentId.isNullOrBlank() && barcodeCustomerName.isNullOrBlank()

    /**
     * All flags default to false, so states built without them leave the ticket unsellable,
     * unsharable, non-revokable and with an invalid barcode.
     */
    data class TicketStatus(
        val state: State,
        val sellable: Boolean = false,
        val sharable: Boolean = false,
        val revokable: Boolean = false,
        val barcodeValid: Boolean = false
    )

    /**
     * The defaults show sell and share but hide revoke. updateState sets every button explicitly
     * anyway.
     */
    data class ScreenState(
        val sellBtnState : ButtonState = ButtonState.Normal,
        val shareBtnState : ButtonState = ButtonState.Normal,
        val revokeBtnState : ButtonState = ButtonState.Hidden,
        val deliveryDelayed : Boolean = false,
        val indicatorVisible : Boolean = true,
        val commonScreenState: CommonScreenState
    ) {
        enum class ButtonState {
            Normal, Disabled, Hidden
        }
    }
}
