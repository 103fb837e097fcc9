package com.belrelia.sdk.ui.content.auth.otp.entry

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.addOnTextChangedListener
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.content.auth.otp.verification.VerificationCodeViewModel
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The one-time-password step of a sign-in: the code the sign-in texted, then the flow goes on. */
internal class OtpEntryFragment : AuthStepFragment<ViewBinding>() {
    private val model: OtpEntryViewModel by viewModel()
    private val codeModel: VerificationCodeViewModel by viewModel {
        parametersOf(AXSOtpType.AuthAction, model.accessToken, AXSOtpMode.Sms, model.options)
    }

    override val authStepViewModel: OtpEntryViewModel get() = model

    init {
        configureFragment { layout = R.layout.axs_auth_otp_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<TextInputLayout>(R.id.axsOtpCode)
        val submit = view.findViewById<View>(R.id.axsOtpSubmitBtn)
        code.editText?.addOnTextChangedListener { codeModel.verificationCode.value = it }
        codeModel.dataReady.observe(viewLifecycleOwner) { submit.isEnabled = it }
        submit.setOnClickListener {
            codeModel.submitVerificationCode()
            it.hideKeyboard()
        }
        view.findViewById<View>(R.id.axsOtpResendBtn).setOnClickListener { codeModel.resendCode() }
        codeModel.verificationResult.observeLater(viewLifecycleOwner) { state ->
            submit.makeVisibleOrInvisible(!state.isLoading)
            val result = state.data
            if (state.isLoading || result == null) return@observeLater
            val token = result.data?.token
            if (token != null) model.onCodeVerified(token) else code.error = getString(R.string.axs_otp_code_error)
        }
        model.loader.observeLater(viewLifecycleOwner) { state ->
            if (!state.isLoading) state.data?.let(model::processAuthResult)
        }
    }
}
