/*
 * Provides NavDirections for the global actions of the auth graph. Only the OTP action carries an
 * argument: a nullable phone number put into the Bundle as a Serializable. The other actions pass
 * no arguments.
 */
package com.belrelia.sdk.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSAccountPhoneNumber

/**
 * The global actions of the axs_auth graph.
 */
class AxsAuthDirections private constructor() {

    private data class ActionAuthToOtp(val phoneNumber: AXSAccountPhoneNumber?) : NavDirections {
        override fun getActionId(): Int = R.id.action_auth_to_otp

        /**
         * The key "phoneNumber" must match the argument the destination reads; a null number is
         * stored as a null value under that key.
         */
        override fun getArguments(): Bundle = Bundle().apply { putSerializable("phoneNumber", phoneNumber) }
    }

    companion object {
        fun actionAuthToOtp(phoneNumber: AXSAccountPhoneNumber? = null): NavDirections = ActionAuthToOtp(phoneNumber)

        fun actionAuthToGdpr(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_gdpr)

        fun actionAuthToUnverifiedAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_unverified_account)

        fun actionAuthToNewPassword(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_new_password)

        fun actionAuthToVerifyAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_verify_account)

        fun actionAuthToPartnerSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_partner_sign_in)
    }
}
