package com.belrelia.sdk.ui.content.auth.unverified

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.content.auth.unverified.entry.UnverifiedEmailEntryViewModel
import com.belrelia.sdk.ui.databinding.AxsAuthUnverifiedEmailFragmentBinding
import com.belrelia.sdk.ui.template.AXSBanner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The e-mail verification step of a sign-in: mails the link (again from the resend row) and goes
 * on once the account shows the address verified, checked each time the user comes back.
 */
class UnverifiedEmailFragment : AuthStepFragment<AxsAuthUnverifiedEmailFragmentBinding>() {
    private val model: UnverifiedEmailEntryViewModel by viewModel()

    override val authStepViewModel: UnverifiedEmailEntryViewModel get() = model

    init {
        configureFragment { layout = R.layout.axs_auth_unverified_email_fragment }
    }

    override fun bind(view: View) = AxsAuthUnverifiedEmailFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.axsUnverifiedEmailUnrecognizedDeviceDesc.setText(R.string.axs_unverified_email_description)
        binding.axsUnverifiedEmailResendGroup.makeVisibleOrGone(false)
        binding.axsUnverifiedEmailSendEmail.setOnClickListener { model.sendEmail() }
        binding.axsUnverifiedEmailResendEmail.setOnClickListener { model.sendEmail() }
        model.emailSendingState.observeLater(viewLifecycleOwner) { state ->
            binding.axsUnverifiedEmailProgress.makeVisibleOrInvisible(state.isLoading)
            val sent = state.data
            if (state.isLoading || sent == null) return@observeLater
            binding.axsUnverifiedEmailSendEmail.makeVisibleOrGone(!sent)
            binding.axsUnverifiedEmailResendGroup.makeVisibleOrGone(sent)
            binding.axsUnverifiedEmailBanner.reset().message(
                if (sent) AXSBanner.Type.Info else AXSBanner.Type.Warning,
                getString(if (sent) R.string.axs_unverified_email_sent else R.string.axs_app_unknown_error_action_retry)
            ).show()
        }
        model.loader.observeLater(viewLifecycleOwner) { state ->
            if (!state.isLoading) state.data?.let(model::processAuthResult)
        }
    }

    override fun onResume() {
        super.onResume()
        model.checkVerified()
    }
}
