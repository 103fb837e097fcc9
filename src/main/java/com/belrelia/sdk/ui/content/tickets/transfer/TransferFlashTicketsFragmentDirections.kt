/*
 * Builds the navigation action from the transfer screen to the transfer details. The companion's
 * factory returns a NavDirections whose action id selects that destination and whose bundle
 * carries the order id, the ticket id array and the recipient under fixed keys.
 */
package com.belrelia.sdk.ui.content.tickets.transfer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.ui.R

class TransferFlashTicketsFragmentDirections private constructor() {
  private class ActionAxsTransferFlashTicketsToTransferDetails(
    val orderId: String,
    val ticketIds: Array<String>,
    val recipient: AXSTransferRecipient
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_axs_transfer_flash_tickets_to_transfer_details

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("orderId", this.orderId)
      result.putStringArray("ticketIds", this.ticketIds)
      // putSerializable needs the recipient to be Serializable, and the receiving side reads it
      // back under "recipient".
      result.putSerializable("recipient", this.recipient)
      return result
    }
  }

  companion object {
    fun actionAxsTransferFlashTicketsToTransferDetails(
      orderId: String,
      ticketIds: Array<String>,
      recipient: AXSTransferRecipient
    ): NavDirections = ActionAxsTransferFlashTicketsToTransferDetails(orderId, ticketIds, recipient)
  }
}
