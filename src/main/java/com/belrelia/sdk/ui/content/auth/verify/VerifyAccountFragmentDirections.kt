/*
 * Lists the navigation actions available from the verify-account screen. Each one forwards
 * unchanged to the action of the same name on AxsAuthDirections. The private constructor means
 * callers use only the companion functions.
 */
package com.belrelia.sdk.ui.content.auth.verify

import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.AxsAuthDirections

class VerifyAccountFragmentDirections private constructor() {
    companion object {
        /**
         * The phone number defaults to null and is passed through as is.
         */
        fun actionAuthToOtp(phoneNumber: AXSAccountPhoneNumber? = null): NavDirections =
            AxsAuthDirections.actionAuthToOtp(phoneNumber)

        fun actionAuthToGdpr(): NavDirections =
            AxsAuthDirections.actionAuthToGdpr()

        fun actionAuthToUnverifiedAccount(): NavDirections =
            AxsAuthDirections.actionAuthToUnverifiedAccount()

        fun actionAuthToNewPassword(): NavDirections =
            AxsAuthDirections.actionAuthToNewPassword()

        fun actionAuthToVerifyAccount(): NavDirections =
            AxsAuthDirections.actionAuthToVerifyAccount()

        fun actionAuthToPartnerSignIn(): NavDirections =
            AxsAuthDirections.actionAuthToPartnerSignIn()
    }
}
