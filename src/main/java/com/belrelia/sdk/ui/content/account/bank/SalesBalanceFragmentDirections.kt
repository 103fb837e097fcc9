/*
 * Builds navigation requests that leave the sales balance screen. Each private class pairs one
 * action id from R.id with the arguments its destination needs, and packs them into a fresh Bundle
 * whenever getArguments is called. Callers reach these classes only through the companion's
 * factory functions, which return the plain NavDirections interface. The factories repeat the
 * classes' default values, so any argument that is left out still lands in the Bundle. The route
 * back to the account screen is built by AxsMyAccountDirections.
 */
package com.belrelia.sdk.ui.content.account.bank

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.AxsMyAccountDirections
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.account.AXSAccountNotification
import java.io.Serializable

class SalesBalanceFragmentDirections private constructor() {
    private data class ActionAxsSalesBalanceToAddBankAccount(
        val memberId:Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_sales_balance_to_add_bank_account

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key "memberId" must match the name the destination reads; a Long written here
            // cannot be read back under another type.
            result.putLong("memberId", this.memberId)
            return result
        }
    }

    private data class ActionAxsSalesBalanceToTransferBalance(
        val memberId:Long,
        val balance:Float
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_sales_balance_to_transfer_balance

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("memberId", this.memberId)
            // The balance is passed as a Float under "balance", for example 12.5f, and the
            // destination has to read it with the same key and type.
            result.putFloat("balance", this.balance)
            return result
        }
    }

    private data class ActionAxsSalesBalanceToWebPage(
        val url:String,
        val title:String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_sales_balance_to_web_page

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            // title is always written, so when the caller omits it the destination receives an
            // empty string rather than a missing key.
            result.putString("title", this.title)
            return result
        }
    }

    /**
     * When no arguments are given, phone editing is off and the type is ProtectedAction.
     */
    private data class ActionAxsSalesBalanceToOtp(
        val allowPhoneEditing:Boolean = false,
        val type:AXSOtpType = AXSOtpType.ProtectedAction
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_sales_balance_to_otp

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("allowPhoneEditing", this.allowPhoneEditing)
            // If AXSOtpType is neither Parcelable nor Serializable, no "type" entry is written at
            // all. This differs from the region in SalesBalanceFragmentArgs, which throws in that
            // case.
            if (Parcelable::class.java.isAssignableFrom(AXSOtpType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AXSOtpType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }
            return result
        }
    }

    companion object {
        fun actionAxsSalesBalanceToAddBankAccount(memberId: Long): NavDirections =
            ActionAxsSalesBalanceToAddBankAccount(memberId)

        fun actionAxsSalesBalanceToTransferBalance(memberId: Long, balance: Float): NavDirections =
            ActionAxsSalesBalanceToTransferBalance(memberId, balance)

        fun actionAxsSalesBalanceToWebPage(url: String, title: String = ""): NavDirections =
            ActionAxsSalesBalanceToWebPage(url, title)

        fun actionAxsSalesBalanceToOtp(allowPhoneEditing: Boolean = false, type: AXSOtpType =
            AXSOtpType.ProtectedAction): NavDirections = ActionAxsSalesBalanceToOtp(allowPhoneEditing,
            type)

        /**
         * Passes AXSAccountNotification.None unless a notification is given, and returns whatever
         * AxsMyAccountDirections builds.
         */
        fun actionAxsGlobalBackToMyAccount(notification: AXSAccountNotification =
            AXSAccountNotification.None): NavDirections =
            AxsMyAccountDirections.actionAxsGlobalBackToMyAccount(notification)
    }
}
