/*
 * Builds the NavDirections for each move out of the Mobile ID screen by pairing a navigation
 * action id with a bundle of its arguments.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the Mobile ID screen; only the companion functions create them.
 */
class MobileIdFragmentDirections private constructor() {
  /**
   * One holder serves every action, and actions without arguments get an empty Bundle by default.
   */
  private class Action(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle = arguments
  }

  companion object {
    fun actionAxsMobileIdToWebPage(url: String): NavDirections =
        Action(R.id.action_axs_mobile_id_to_web_page, Bundle().apply { putString("url", url) })

    /**
     * Transfer, sell and donations all pass the order id under the same key "orderId".
     */
    fun actionAxsMobileIdToTransferFlashTickets(orderId: String): NavDirections =
        Action(R.id.action_axs_mobile_id_to_transfer_flash_tickets, Bundle().apply { putString("orderId", orderId) })

    /**
     * The OTP type travels as a Serializable under "type", so the receiving side must read it with
     * getSerializable.
     */
    fun actionAxsMobileIdToOtp(otpType: AXSOtpType): NavDirections =
        Action(R.id.action_axs_mobile_id_to_otp, Bundle().apply { putSerializable("type", otpType) })

    fun actionAxsMobileIdToSellTickets(orderId: String): NavDirections =
        Action(R.id.action_axs_mobile_id_to_sell_tickets, Bundle().apply { putString("orderId", orderId) })

    fun actionAxsMobileIdToDonations(orderId: String): NavDirections =
        Action(R.id.action_axs_mobile_id_to_donations, Bundle().apply { putString("orderId", orderId) })

    fun actionAxsMobileIdToConfirmTestAccount(): NavDirections = Action(R.id.action_axs_mobile_id_to_confirm_test_account)
  }
}
