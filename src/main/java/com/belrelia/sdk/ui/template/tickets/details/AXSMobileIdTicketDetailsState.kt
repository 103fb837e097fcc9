/*
 * Defines the commands the widget can post and the one stream that carries them; the navigation
 * commands carry the order or the URL to open.
 */
package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.utils.SingleLiveEvent

/**
 * What the Mobile ID ticket details widget asks its host screen to do.
 */
class AXSMobileIdTicketDetailsState {

    sealed class ViewCommand {
        data class NavigateToSellTickets(val order: AXSOrder) : ViewCommand()
        data class NavigateToTransferTickets(val order: AXSOrder) : ViewCommand()
        data class RefundLoadingStateChanged(val isLoading: Boolean) : ViewCommand()
        data class NavigateToDonationsPage(val order: AXSOrder) : ViewCommand()
        data class NavigateToWebPage(val url: String) : ViewCommand()
        object NavigateToTempAccountConfirmation : ViewCommand()
    }

    /**
     * Because this is a SingleLiveEvent, each command set here reaches one observer once and is
     * not replayed when an observer subscribes again.
     */
    val viewCommandStream = SingleLiveEvent<ViewCommand>()
}
