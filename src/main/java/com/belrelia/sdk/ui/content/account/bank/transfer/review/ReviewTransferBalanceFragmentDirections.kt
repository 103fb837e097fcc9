/*
 * Builds the action from the transfer review screen to the OTP screen. The OTP type is put as a
 * Serializable under "type", and ProtectedAction is used when no type is given.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer.review

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the transfer review screen; only the companion function creates them.
 */
internal class ReviewTransferBalanceFragmentDirections private constructor() {

    /**
     * As a data class, two actions with the same type compare equal.
     */
    private data class ActionAxsReviewTransferBalanceToOtp(val type: AXSOtpType) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_review_transfer_balance_to_otp

        override fun getArguments(): Bundle = Bundle().apply { putSerializable("type", type) }
    }

    companion object {
        fun actionAxsReviewTransferBalanceToOtp(type: AXSOtpType = AXSOtpType.ProtectedAction): NavDirections =
            ActionAxsReviewTransferBalanceToOtp(type)
    }
}
