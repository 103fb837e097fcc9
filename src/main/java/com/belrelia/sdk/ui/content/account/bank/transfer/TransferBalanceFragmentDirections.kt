/*
 * Builds navigation actions for the transfer-balance screen. A private data class carries the
 * member id, balance, amount and chosen bank account to the review screen, and packs them into a
 * Bundle when navigation asks for arguments. The constructor is private, so directions come only
 * from the companion object's factory functions. The back-to-my-account action is handed to
 * AxsMyAccountDirections.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.ui.AxsMyAccountDirections
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.account.AXSAccountNotification
import java.io.Serializable

class TransferBalanceFragmentDirections private constructor() {
  private data class ActionAxsTransferBalanceToReviewTransferBalance(
    val memberId: Long,
    val balance: Float,
    val amount: Float,
    val account: AXSBankAccount
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_axs_transfer_balance_to_review_transfer_balance

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putLong("memberId", this.memberId)
        result.putFloat("balance", this.balance)
        result.putFloat("amount", this.amount)
        // The storage type is chosen at run time: Parcelable is checked first, so a class
        // implementing both is stored as Parcelable. If it implements neither, getArguments throws
        // instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(AXSBankAccount::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AXSBankAccount::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException("${AXSBankAccount::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionAxsTransferBalanceToReviewTransferBalance(
      memberId: Long,
      balance: Float,
      amount: Float,
      account: AXSBankAccount
    ): NavDirections =
        ActionAxsTransferBalanceToReviewTransferBalance(memberId, balance, amount, account)

    /**
     * The notification defaults to None, so callers can omit it.
     */
    public fun actionAxsGlobalBackToMyAccount(notification: AXSAccountNotification =
        AXSAccountNotification.None): NavDirections =
        AxsMyAccountDirections.actionAxsGlobalBackToMyAccount(notification)
  }
}
