/*
 * Runs the sign-in's one-time-code step. A VerificationCodeViewModel, built from the step model's
 * token and phone options, drives the code form it shares with the protected-action screens. Once
 * a code is verified, its token goes to model.onCodeVerified. The settled flow result is then
 * handed to processAuthResult.
 */
package com.belrelia.sdk.ui.content.auth.otp.entry

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.content.auth.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.ui.content.auth.otp.verification.bindCodeForm
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The one-time-password step of a sign-in: the code the sign-in texted, then the flow goes on. */
internal class OtpEntryFragment : AuthStepFragment<ViewBinding>() {
    private val model: OtpEntryViewModel by viewModel()
    /**
     * The lambda runs when codeModel is first used and reads model at that moment. options can be
     * null when the session holds no MFA token.
     */
    private val codeModel: VerificationCodeViewModel by viewModel {
        parametersOf(AXSOtpType.AuthAction, model.accessToken, AXSOtpMode.Sms, model.options)
    }

    override val authStepViewModel: OtpEntryViewModel get() = model

    init {
        configureFragment { layout = R.layout.axs_auth_otp_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sign-in continues with the token from the verification answer, not with the session
        // token used to request the code.
        codeModel.bindCodeForm(viewLifecycleOwner, view) { model.onCodeVerified(it.token) }
        // A result is processed only after loading ends and only if data came back.
        model.loader.observeLater(viewLifecycleOwner) { state ->
            if (!state.isLoading) state.data?.let(model::processAuthResult)
        }
    }
}
