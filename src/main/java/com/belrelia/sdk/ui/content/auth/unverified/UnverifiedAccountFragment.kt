package com.belrelia.sdk.ui.content.auth.unverified

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.databinding.AxsAuthUnverifiedEmailFragmentBinding
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

/**
 * A changed e-mail address to verify outside a sign-in (arguments "token", "isAuthFlow", "isEmailChanged"): mails
 * the link and checks the address each time the user comes back; leaving tells the caller whether it is verified
 * (result "com.belrelia.sdk.auth.mfa.email").
 */
internal class UnverifiedAccountFragment : BaseFragment<AxsAuthUnverifiedEmailFragmentBinding>() {

    private val getCurrentUserProfile: GetCurrentUserProfile by inject()

    // With a state the view model gets its SavedStateHandle (the mails sent outlive a recreation).
    private val model: UnverifiedEmailViewModel by viewModel(state = emptyState()) {
        parametersOf(
            AXSAccessToken(requireArguments().getString("token").orEmpty(), null, AXSTime(null)),
            getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.email.orEmpty(),
            false,
        )
    }

    init {
        configureFragment { layout = R.layout.axs_auth_unverified_email_fragment }
    }

    override fun bind(view: View) = AxsAuthUnverifiedEmailFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindEmailSending(viewLifecycleOwner, model.emailSendingState, model::sendEmail)
        model.verified.observeLater(viewLifecycleOwner) { state ->
            if (!state.isLoading && state.data == true) onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        model.checkVerified()
    }

    override fun onHomePressed() = onBackPressed()

    override fun onBackPressed(): Boolean {
        setFragmentResult(KEY_RESULT, bundleOf(KEY_VERIFIED to (model.verified.data == true)))
        navigateUp()
        return true
    }

    private companion object {
        const val KEY_RESULT = "com.belrelia.sdk.auth.mfa.email"
        const val KEY_VERIFIED = "com.belrelia.sdk.auth.mfa.email.is_verified"
    }
}
