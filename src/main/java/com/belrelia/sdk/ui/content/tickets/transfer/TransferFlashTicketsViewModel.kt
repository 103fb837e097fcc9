/*
 * Holds the state of the transfer form for one order, and loadOrder must run first to set the
 * order, the pickable tickets and the starting mode. Ticket picks go through selectTicket,
 * recipient input through the InputForm fields, and mode steps between TicketsOnly and
 * RecipientOnly. Each of these recomputes valid, which checks only the parts the current mode
 * enables.
 */
package com.belrelia.sdk.ui.content.tickets.transfer

import androidx.lifecycle.LiveData
import com.belrelia.sdk.api.models.user.AXSRecentContact
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.notifyObservers
import com.belrelia.sdk.ui.content.tickets.TicketSelection
import com.belrelia.sdk.ui.data.AXSTicketingStatusUtils
import com.belrelia.sdk.usecases.user.profile.GetRecentTransferredContactList
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.GetContiguousTickets

/**
 * The transfer form of a mobile-id order: the tickets picked (a contiguous run together when the
 * event lists seats together) and the recipient, who may come from the recent contacts. Valid for
 * the mode shown: a ticket picked, both names given and the e-mail matching [emailRegexp].
 */
internal class TransferFlashTicketsViewModel(
    private val orderId: String,
    private val findOrderById: FindOrderById,
    private val getContiguousTickets: GetContiguousTickets,
    private val getRecentTransferredContactList: GetRecentTransferredContactList,
    emailRegexp: () -> String
) : BaseViewModel() {

    /**
     * Set only by a successful loadOrder; reading it, or transferTogether, before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: AXSOrder
        private set
    var availableTickets: List<AXSTicket> = emptyList()
        private set
    val transferTogether: Boolean get() = order.event.listingContiguous

    /**
     * The supplier is called once, at construction, and the pattern is reused for every e-mail
     * check.
     */
    private val emailPattern = Regex(emailRegexp())
    private val inputForm = InputForm()
    /**
     * Names need non-blank text and the e-mail must match the whole pattern (matches, not find);
     * message carries no check.
     */
    val firstName = inputForm.register("").require { it.isNotBlank() }
    val lastName = inputForm.register("").require { it.isNotBlank() }
    val email = inputForm.register("").require { emailPattern.matches(it) }
    val message = inputForm.register("")

    val selectedTickets = TicketSelection()
    val selectedContact = AppLiveData<AXSRecentContact?>(null)
    val recentTransferContacts = LoadableLiveData<List<AXSRecentContact>>(null)
    val mode = AppLiveData(Mode.Compact)

    private val valid = AppLiveData(false)

    init {
        inputForm.setOnChangeListener { updateValidity() }
        mode.observe(this) { updateValidity() }
    }

    /** Finds the order (false when it is not cached) and starts loading the recent contacts. */
    fun loadOrder(): Boolean {
        // A missing result or order returns false before anything else changes, leaving order
        // unset.
        order = findOrderById(FindOrderById.Request(orderId)).data?.order ?: return false
        // Tickets with a transfer start still ahead are listed, but cannot be picked yet.
        availableTickets = order.tickets
            .filter(AXSTicketingStatusUtils::isAvailableForTicketOperations)
            .filter { it.status.isAvailable && (it.canTransfer || it.transferStartDate.date != null && it.transferStartDate > AXSTime.now) }
        // Fewer than three pickable tickets show both parts at once, e.g. 2 gives Compact; 3 or
        // more start at TicketsOnly, with the recipient as a second step.
        mode.value = if (availableTickets.size < TICKETS_COUNT_FOR_EXPANDED_MODE) Mode.Compact else Mode.TicketsOnly
        recentTransferContacts.load(scope) {
            getRecentTransferredContactList(GetRecentTransferredContactList.Request()).data?.contacts
        }
        return true
    }

    fun isTicketSelected(ticket: AXSTicket) = ticket in selectedTickets.value

    fun selectTicket(ticket: AXSTicket, selected: Boolean) {
        // Together mode widens a pick to the contiguous run found among availableTickets, so
        // checking or unchecking one seat of a run of three adds or removes all three.
        val tickets = if (transferTogether) {
            getContiguousTickets(GetContiguousTickets.Request(availableTickets, ticket)).data.contiguousTickets
        } else {
            setOf(ticket)
        }
        // The set is changed in place, which observers cannot see, so notifyObservers is needed;
        // validity is recomputed because the form listener does not cover tickets.
        if (selected) selectedTickets.value.addAll(tickets) else selectedTickets.value.removeAll(tickets)
        notifyObservers(selectedTickets)
        updateValidity()
    }

    fun setSelectedContact(contact: AXSRecentContact?) {
        selectedContact.value = contact
    }

    /**
     * -1 while contacts are not loaded or when the selected contact is not in the list.
     */
    fun getSelectedContactIndex(): Int = recentTransferContacts.data?.indexOf(selectedContact.value) ?: -1

    /**
     * Only TicketsOnly advances; in Compact and RecipientOnly the call returns false and the mode
     * stays.
     */
    fun openNextMode(): Boolean {
        if (mode.value == Mode.TicketsOnly) {
            mode.value = Mode.RecipientOnly
            return true
        }
        return false
    }

    fun openPreviousMode(): Boolean {
        if (mode.value == Mode.RecipientOnly) {
            mode.value = Mode.TicketsOnly
            return true
        }
        return false
    }

    fun isValid(): LiveData<Boolean> = valid

    private fun updateValidity() {
        // The else branch covers Compact, which needs both parts, e.g. one ticket picked with a
        // blank last name is valid in TicketsOnly but not in Compact.
        valid.value = when (mode.value) {
            Mode.TicketsOnly -> selectedTickets.value.isNotEmpty()
            Mode.RecipientOnly -> inputForm.isReady()
            else -> inputForm.isReady() && selectedTickets.value.isNotEmpty()
        }
    }

    enum class Mode(val ticketsEnabled: Boolean, val recipientEnabled: Boolean) {
        Compact(true, true),
        TicketsOnly(true, false),
        RecipientOnly(false, true)
    }

    private companion object {
        const val TICKETS_COUNT_FOR_EXPANDED_MODE = 3
    }
}
