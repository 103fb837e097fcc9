/*
 * Gives navigation actions that are reachable from the partner sign-in screen. Each one hands off
 * to the action of the same name in AxsAuthDirections, so the destinations match that shared
 * graph.
 */
package com.belrelia.sdk.ui.content.auth.partner

import androidx.navigation.NavDirections

import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.AxsAuthDirections

/**
 * The constructor is private, so callers use only the companion functions.
 */
class PartnerSignInFragmentDirections private constructor() {
  companion object {
    /**
     * Called with no argument, it passes null to the shared action.
     */
    public fun actionAuthToOtp(phoneNumber: AXSAccountPhoneNumber? = null): NavDirections =
        AxsAuthDirections.actionAuthToOtp(phoneNumber)

    public fun actionAuthToGdpr(): NavDirections = AxsAuthDirections.actionAuthToGdpr()

    public fun actionAuthToUnverifiedAccount(): NavDirections =
        AxsAuthDirections.actionAuthToUnverifiedAccount()

    public fun actionAuthToNewPassword(): NavDirections = AxsAuthDirections.actionAuthToNewPassword()

    public fun actionAuthToVerifyAccount(): NavDirections =
        AxsAuthDirections.actionAuthToVerifyAccount()

    public fun actionAuthToPartnerSignIn(): NavDirections =
        AxsAuthDirections.actionAuthToPartnerSignIn()
  }
}
