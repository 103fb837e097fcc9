/*
 * Routes a sign-in screen according to the authorization result posted by its step view model.
 * When the result is Authenticated, finishAuthFlow from BaseAuthFragment updates the shared auth
 * state and navigates back to the auth start screen. When it is Error, the result goes to the
 * showAuthError hook, which subclasses may override. When it is InProgress, the view model has
 * picked the first outstanding requirement from its priority list, and the fragment navigates to
 * the screen for that requirement.
 */
package com.belrelia.sdk.ui.content.auth.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.ui.AxsAuthDirections
import com.belrelia.sdk.ui.base.utils.navController
import com.belrelia.sdk.ui.base.utils.observeLater

/**
 * This is a base authorization fragment, which is aimed to perform particular authorization
 * step depending on the current user's needs.
 */
abstract class AuthStepFragment<Binding : ViewBinding> : BaseAuthFragment<Binding>() {

    protected abstract val authStepViewModel: AuthStepViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call registers the shared auth-state observer, which reloads order history once
        // the state becomes Authorized.
        super.onViewCreated(view, savedInstanceState)
        // Requirement priority decides the route: if VerifyEmail and Otp are both pending,
        // VerifyEmail wins.
        authStepViewModel.authResult.observeLater(viewLifecycleOwner) { result ->
            when (result) {
                is AuthStepViewModel.AuthResult.Authenticated -> finishAuthFlow()
                is AuthStepViewModel.AuthResult.Error -> showAuthError(result.error)
                is AuthStepViewModel.AuthResult.InProgress -> when (result.currentRequirement) {
                    AXSAuthRequirement.VerifyEmail ->
                        navController.navigate(AxsAuthDirections.actionAuthToUnverifiedAccount())
                    AXSAuthRequirement.UpdatePassword ->
                        navController.navigate(AxsAuthDirections.actionAuthToNewPassword())
                    // The OTP screen gets the phone number from the view model's current authFlow.
                    AXSAuthRequirement.Otp ->
                        navController.navigate(
                            AxsAuthDirections.actionAuthToOtp(
                                authStepViewModel.authFlow.phoneNumber
                            )
                        )
                    AXSAuthRequirement.MarketingConsent ->
                        navController.navigate(AxsAuthDirections.actionAuthToGdpr())
                    AXSAuthRequirement.Migration -> navController.navigate(AxsAuthDirections.actionAuthToVerifyAccount())
                    // Any requirement not listed here falls to else, and the screen stays where it
                    // is.
                    AXSAuthRequirement.CorrectEmail -> navController.navigate(AxsAuthDirections.actionAuthToPartnerSignIn())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Shows auth process error for this particular fragment.
     * @param error that appeared during the auth process.
     */
    open fun showAuthError(error: AXSSignInError?) {}
}
