/*
 * Supplies the navigation directions used by the sign-in screen. Two actions are built here as
 * ActionOnlyNavDirections from R.id values. The others delegate to AxsAuthDirections, so their
 * destinations and arguments are defined there.
 */
package com.belrelia.sdk.ui.content.auth.signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.AxsAuthDirections
import com.belrelia.sdk.ui.R

/**
 * The private constructor blocks instantiation, so only the companion functions are used.
 */
class SignInFragmentDirections private constructor() {
    companion object {
        fun actionAxsSignInToSignUp(): NavDirections = ActionOnlyNavDirections(R.id.action_axs_sign_in_to_sign_up)

        fun actionAxsSignInToForgotPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_axs_sign_in_to_forgot_password)

        /**
         * The phone number defaults to null and is forwarded unchanged.
         */
        fun actionAuthToOtp(phoneNumber: AXSAccountPhoneNumber? = null) = AxsAuthDirections.actionAuthToOtp(phoneNumber)

        fun actionAuthToGdpr() = AxsAuthDirections.actionAuthToGdpr()

        fun actionAuthToUnverifiedAccount() = AxsAuthDirections.actionAuthToUnverifiedAccount()

        fun actionAuthToNewPassword() = AxsAuthDirections.actionAuthToNewPassword()

        fun actionAuthToVerifyAccount() = AxsAuthDirections.actionAuthToVerifyAccount()

        fun actionAuthToPartnerSignIn() = AxsAuthDirections.actionAuthToPartnerSignIn()
    }
}
