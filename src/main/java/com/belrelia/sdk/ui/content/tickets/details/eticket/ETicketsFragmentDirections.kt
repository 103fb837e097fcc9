/*
 * Builds the NavDirections that leave the e-tickets screen, each pairing an action id with the
 * argument Bundle its destination reads. One private class serves all six actions.
 */
package com.belrelia.sdk.ui.content.tickets.details.eticket

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the e-tickets screen; only the companion functions create them.
 */
class ETicketsFragmentDirections private constructor() {
  /**
   * Arguments default to an empty Bundle, so actions without parameters, such as confirming a test
   * account, carry none.
   */
  private class Action(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
    override fun getActionId(): Int = actionId

    /**
     * Returns the same Bundle instance on each call rather than building a new one.
     */
    override fun getArguments(): Bundle = arguments
  }

  companion object {
    fun actionAxsETicketsToWebPage(url: String): NavDirections =
        Action(R.id.action_axs_e_tickets_to_web_page, Bundle().apply { putString("url", url) })

    fun actionAxsETicketsToConfirmTestAccount(): NavDirections = Action(R.id.action_axs_e_tickets_to_confirm_test_account)

    fun actionAxsETicketsToShareETickets(orderId: String): NavDirections =
        Action(R.id.action_axs_e_tickets_to_share_e_tickets, Bundle().apply { putString("orderId", orderId) })

    /**
     * The OTP type is stored as a Serializable under "type", unlike the string arguments the other
     * actions carry.
     */
    fun actionAxsETicketsToOtp(otpType: AXSOtpType): NavDirections =
        Action(R.id.action_axs_e_tickets_to_otp, Bundle().apply { putSerializable("type", otpType) })

    fun actionAxsETicketsToSellTickets(orderId: String): NavDirections =
        Action(R.id.action_axs_e_tickets_to_sell_tickets, Bundle().apply { putString("orderId", orderId) })

    fun actionAxsETicketsToDonations(orderId: String): NavDirections =
        Action(R.id.action_axs_e_tickets_to_donations, Bundle().apply { putString("orderId", orderId) })
  }
}
