/*
 * Runs the e-mail verification step inside a sign-in and holds the mail UI that it shares. The
 * fragment wires bindEmailSending to the entry view model's send, checks verification on each
 * resume, and hands a finished result to processAuthResult. bindEmailSending is also used by
 * UnverifiedAccountFragment. It hides the resend row at first and switches the send and resend
 * controls once a send ends.
 */
package com.belrelia.sdk.ui.content.auth.unverified

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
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
        binding.bindEmailSending(viewLifecycleOwner, model.emailSendingState, model::sendEmail)
        model.loader.observeLater(viewLifecycleOwner) { state ->
            if (!state.isLoading) state.data?.let(model::processAuthResult)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one too, so coming back from the mail app triggers a
        // check. checkVerified returns at once when the session has no temp token.
        model.checkVerified()
    }
}

/** The send and resend rows of the verification mail, and the banner telling whether it went out. */
internal fun AxsAuthUnverifiedEmailFragmentBinding.bindEmailSending(
    owner: LifecycleOwner,
    sending: LoadableLiveData<Boolean>,
    send: () -> Unit
) {
    // The text is set here, so both screens using this layout show the same description.
    axsUnverifiedEmailUnrecognizedDeviceDesc.setText(R.string.axs_unverified_email_description)
    // The resend row stays gone until a send succeeds.
    axsUnverifiedEmailResendGroup.makeVisibleOrGone(false)
    axsUnverifiedEmailSendEmail.setOnClickListener { send() }
    axsUnverifiedEmailResendEmail.setOnClickListener { send() }
    sending.observeLater(owner) { state ->
        axsUnverifiedEmailProgress.makeVisibleOrInvisible(state.isLoading)
        val sent = state.data
        // While loading, or before any result, the buttons and banner keep their current state.
        if (state.isLoading || sent == null) return@observeLater
        // On success the send button gives way to the resend row and an info banner shows. On
        // failure the send button stays and a warning shows the retry text.
        axsUnverifiedEmailSendEmail.makeVisibleOrGone(!sent)
        axsUnverifiedEmailResendGroup.makeVisibleOrGone(sent)
        axsUnverifiedEmailBanner.reset().message(
            if (sent) AXSBanner.Type.Info else AXSBanner.Type.Warning,
            root.context.getString(if (sent) R.string.axs_unverified_email_sent else R.string.axs_app_unknown_error_action_retry)
        ).show()
    }
}
