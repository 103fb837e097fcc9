/*
 * Builds the navigation directions that lead away from the account screen. Companion functions
 * return NavDirections holding an action id and, for the sales-balance and auth actions, an
 * argument Bundle. Actions without arguments use ActionOnlyNavDirections. The two data classes
 * build a fresh Bundle on each getArguments call, storing the typed value as Parcelable or
 * Serializable depending on which interface its class implements. Going back to the account screen
 * is delegated to AxsMyAccountDirections.
 */
package com.belrelia.sdk.ui.content.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.AxsMyAccountDirections
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.auth.AuthMode
import java.io.Serializable

/**
 * The private constructor means the class is used only through its companion functions.
 */
class MyAccountFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same member id and region compare equal.
   */
  private data class ActionAxsMyAccountToSalesBalance(
    val flashMemberId: Long,
    val region: AXSRegionData
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("flashMemberId", this.flashMemberId)
      // The check tests the declared class, not the value, so every call takes the same branch. If
      // the class implements neither interface, getArguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
        result.putParcelable("region", this.region as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
        result.putSerializable("region", this.region as Serializable)
      } else {
        throw UnsupportedOperationException(AXSRegionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * The action id is fixed; only the Bundle contents vary between instances.
     */
    override fun getActionId(): Int = R.id.action_axs_my_account_to_sales_balance
  }

  private data class ActionAxsMyAccountToAuth(
    public val mode: AuthMode
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Same order as above: a type implementing both interfaces is stored as Parcelable under the
      // key mode.
      if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(AuthMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun getActionId(): Int = R.id.action_axs_my_account_to_auth
  }

  companion object {
    /**
     * The member id is stored with putLong under flashMemberId, and the region under region.
     */
    public fun actionAxsMyAccountToSalesBalance(flashMemberId: Long, region: AXSRegionData):
        NavDirections = ActionAxsMyAccountToSalesBalance(flashMemberId, region)

    public fun actionAxsMyAccountToAccountAbout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_axs_my_account_to_account_about)

    public fun actionAxsMyAccountToAccountInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_axs_my_account_to_account_info)

    public fun actionAxsMyAccountToOrderHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_axs_my_account_to_order_history)

    public fun actionAxsMyAccountToAuth(mode: AuthMode): NavDirections =
        ActionAxsMyAccountToAuth(mode)

    public fun actionAxsMyAccountToSalesBalancesList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_axs_my_account_to_sales_balances_list)

    public fun actionAxsMyAccountToCustomize(): NavDirections =
        ActionOnlyNavDirections(R.id.action_axs_my_account_to_customize)

    public fun actionAxsMyAccountToAppearance(): NavDirections =
        ActionOnlyNavDirections(R.id.action_axs_my_account_to_appearance)

    /**
     * The notification defaults to AXSAccountNotification.None, so callers may omit it.
     */
    public fun actionAxsGlobalBackToMyAccount(notification: AXSAccountNotification =
        AXSAccountNotification.None): NavDirections =
        AxsMyAccountDirections.actionAxsGlobalBackToMyAccount(notification)
  }
}
