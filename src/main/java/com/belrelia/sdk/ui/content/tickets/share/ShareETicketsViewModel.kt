package com.belrelia.sdk.ui.content.tickets.share

import androidx.lifecycle.LiveData
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.usecases.user.tickets.FindOrderById

/**
 * The share form of an order: the tickets picked and the recipient. Valid once a ticket is picked,
 * both names are given and the e-mail matches [emailRegexp].
 */
internal class ShareETicketsViewModel(
    orderId: String,
    findOrderById: FindOrderById,
    emailRegexp: () -> String
) : BaseViewModel() {

    companion object {
        const val ERROR_EMAIL = 1
    }

    val order: AXSOrder = findOrderById(FindOrderById.Request(orderId)).data.order

    val availableTickets: List<AXSTicket> = order.availableTickets

    val selectedTickets = mutableListOf<AXSTicket>()

    private val emailPattern = Regex(emailRegexp())
    private val inputForm = InputForm()
    val firstName = inputForm.register("").require { it.isNotBlank() }
    val lastName = inputForm.register("").require { it.isNotBlank() }
    val email = inputForm.register("").require { emailPattern.matches(it) }

    private val valid = AppLiveData(false)

    init {
        inputForm.setOnChangeListener {
            // A typed e-mail that does not match shows its error at once.
            val typed = email.value.orEmpty()
            if (typed.isNotBlank() && !emailPattern.matches(typed)) email.error.value = ERROR_EMAIL
            updateValidity()
        }
    }

    fun selectTicket(ticket: AXSTicket, selected: Boolean) {
        selectedTickets.remove(ticket)
        if (selected) selectedTickets.add(ticket)
        updateValidity()
    }

    fun isValid(): LiveData<Boolean> = valid

    private fun updateValidity() {
        valid.value = selectedTickets.isNotEmpty() && inputForm.isReady()
    }
}
