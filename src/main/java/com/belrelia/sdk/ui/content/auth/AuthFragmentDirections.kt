package com.belrelia.sdk.ui.content.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.AxsAuthDirections
import com.belrelia.sdk.ui.R

/**
 * Authentication content is reached through a nested navigation graph,
 * so the actions of [AxsAuthDirections] are used to navigate to it.
 */
class AuthFragmentDirections private constructor() {

	companion object {
		// Wraps the generated actions of the nested graph so they can be reached from this fragment's directions

		fun actionAxsAuthToSignUp(): NavDirections {
			// The sign-up and sign-in actions carry no arguments, so they are built from their
			// ids.
			return ActionOnlyNavDirections(R.id.action_axs_auth_to_sign_up)
		}

		fun actionAxsAuthToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_axs_auth_to_sign_in)

		/**
		 * The phone number defaults to null, so this action can be used without one.
		 */
		fun actionAuthToOtp(phoneNumber: AXSAccountPhoneNumber? = null) = AxsAuthDirections.actionAuthToOtp(phoneNumber)

		fun actionAuthToGdpr() = AxsAuthDirections.actionAuthToGdpr()

		fun actionAuthToUnverifiedAccount() = AxsAuthDirections.actionAuthToUnverifiedAccount()

		fun actionAuthToNewPassword() = AxsAuthDirections.actionAuthToNewPassword()

		fun actionAuthToVerifyAccount() = AxsAuthDirections.actionAuthToVerifyAccount()

		fun actionAuthToPartnerSignIn() = AxsAuthDirections.actionAuthToPartnerSignIn()
	}
}
