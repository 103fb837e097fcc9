/*
 * Builds the four actions from the account info screen. Change password and create password carry
 * no arguments. OTP carries whether phone editing is allowed and the OTP type. Unverified account
 * carries the access token string and two flags. The private data classes write their values under
 * fixed Bundle keys, so renaming a key here also means renaming it wherever that argument is read.
 */
package com.belrelia.sdk.ui.content.account.info

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the account info screen; only the companion functions create them.
 */
internal class AccountInfoFragmentDirections private constructor() {

    /**
     * Data classes give equality by value, so two actions with the same arguments compare equal.
     */
    private data class ActionAxsAccountInfoToOtp(val allowPhoneEditing: Boolean, val type: AXSOtpType) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_account_info_to_otp

        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("allowPhoneEditing", allowPhoneEditing)
            putSerializable("type", type)
        }
    }

    private data class ActionAxsAccountInfoToUnverifiedAccount(
        val token: AXSAccessToken,
        val isAuthFlow: Boolean,
        val isEmailChanged: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_account_info_to_unverified_account

        override fun getArguments(): Bundle = Bundle().apply {
            // Only the token's accessToken string goes into the bundle, not the AXSAccessToken
            // object.
            putString("token", token.accessToken)
            putBoolean("isAuthFlow", isAuthFlow)
            putBoolean("isEmailChanged", isEmailChanged)
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the destination id, with an empty argument bundle.
         */
        fun actionAxsAccountInfoToChangePassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_axs_account_info_to_change_password)

        fun actionAxsAccountInfoToCreatePassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_axs_account_info_to_create_password)

        /**
         * By default phone editing is off and the type is ProtectedAction.
         */
        fun actionAxsAccountInfoToOtp(allowPhoneEditing: Boolean = false, type: AXSOtpType = AXSOtpType.ProtectedAction): NavDirections =
            ActionAxsAccountInfoToOtp(allowPhoneEditing, type)

        fun actionAxsAccountInfoToUnverifiedAccount(token: AXSAccessToken, isAuthFlow: Boolean, isEmailChanged: Boolean): NavDirections =
            ActionAxsAccountInfoToUnverifiedAccount(token, isAuthFlow, isEmailChanged)
    }
}
