/*
 * Builds the one move from the transfer preview to the OTP screen, passing the OTP type as a
 * Serializable under "type".
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

class PreviewTransferFragmentDirections private constructor() {
  private class ActionAxsPreviewTransferToOtp(
    val type: AXSOtpType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_axs_preview_transfer_to_otp

    /**
     * Each call builds a fresh Bundle from the stored type.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putSerializable("type", this.type)
      return result
    }
  }

  companion object {
    fun actionAxsPreviewTransferToOtp(type: AXSOtpType): NavDirections = ActionAxsPreviewTransferToOtp(type)
  }
}
