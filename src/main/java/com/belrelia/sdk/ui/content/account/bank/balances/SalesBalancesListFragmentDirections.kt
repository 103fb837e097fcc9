/*
 * Builds the navigation directions that lead out of the sales-balances list. One action goes to
 * the sales-balance screen and carries the member id and region as arguments. A global action back
 * to My Account is delegated to AxsMyAccountDirections. The constructor is private, so callers use
 * the companion factories, which return the private data class typed as NavDirections.
 */
package com.belrelia.sdk.ui.content.account.bank.balances

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.AxsMyAccountDirections
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.account.AXSAccountNotification
import java.io.Serializable

internal class SalesBalancesListFragmentDirections private constructor() {
  private data class ActionAxsSalesBalancesListToSalesBalance(
    public val flashMemberId: Long,
    public val region: AXSRegionData
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_axs_sales_balances_list_to_sales_balance

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putLong("flashMemberId", this.flashMemberId)
        // The region is stored as a Parcelable if its class implements that interface, and as a
        // Serializable otherwise; an enum takes the Serializable branch unless it also implements
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
          result.putParcelable("region", this.region as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
          result.putSerializable("region", this.region as Serializable)
        } else {
          // Thrown only when getArguments runs at navigation time, not when the directions are
          // created.
          throw UnsupportedOperationException(AXSRegionData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionAxsSalesBalancesListToSalesBalance(flashMemberId: Long,
        region: AXSRegionData): NavDirections = ActionAxsSalesBalancesListToSalesBalance(flashMemberId,
        region)

    /**
     * When no notification is passed, it defaults to AXSAccountNotification.None.
     */
    public fun actionAxsGlobalBackToMyAccount(notification: AXSAccountNotification =
        AXSAccountNotification.None): NavDirections =
        AxsMyAccountDirections.actionAxsGlobalBackToMyAccount(notification)
  }
}
