/*
 * Shows the partner sign-in step of the authentication flow. The screen's button, the back action
 * and the home action all take the same route. Each one removes the CorrectEmail requirement from
 * the model's auth flow and then finishes the flow.
 */
package com.belrelia.sdk.ui.content.auth.partner

import android.os.Bundle
import android.view.View

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.databinding.AxsAuthPartnerSignInFragmentBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PartnerSignInFragment : AuthStepFragment<AxsAuthPartnerSignInFragmentBinding>() {

    private val model by viewModel<PartnerSignInViewModel>()

    override val authStepViewModel: PartnerSignInViewModel
        get() = model

    init {
        configureFragment {
            layout = R.layout.axs_auth_partner_sign_in_fragment
        }
    }

    override fun bind(view: View) =
        AxsAuthPartnerSignInFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button does not navigate anywhere; it runs the same exit as the back action.
        binding.axsPartnerSignInBtn.setOnClickListener { onBackPressed() }
    }

    /**
     * Home goes through onBackPressed, so the requirement is removed here too.
     */
    override fun onHomePressed() = onBackPressed()

    override fun onBackPressed(): Boolean {
        // The requirement is dropped before the flow is finished.
        model.authFlow.removeRequirement(AXSAuthRequirement.CorrectEmail)
        return finishAuthFlow().so(true)
    }
}
