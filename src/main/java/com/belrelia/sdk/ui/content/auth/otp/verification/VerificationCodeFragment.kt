/*
 * Ends the protected action's one-time-code flow. The code form is bound through [bindCodeForm],
 * shared with the sign-in code step, to a VerificationCodeViewModel built from the arguments and
 * the gate's profile token. A verified code's cookie is posted under
 * OtpProtectedActionBaseFragment.KEY_RESULT, where that base fragment retries the action. The back
 * stack is then popped past the gate screen, closing every code screen.
 */
package com.belrelia.sdk.ui.content.auth.otp.verification

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.addOnTextChangedListener
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseFragment
import com.belrelia.sdk.ui.content.auth.otp.gate.OtpGateViewModel
import com.belrelia.sdk.usecases.user.auth.otp.SubmitVerificationCode
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The code texted for a protected action: once accepted, its cookie goes back to the screen of the
 * action (the protected-action result) and the one-time-code screens close.
 */
internal class VerificationCodeFragment : BaseFragment<ViewBinding>() {
    private val gateModel: OtpGateViewModel by sharedViewModel()
    private val model: VerificationCodeViewModel by viewModel {
        val args = requireArguments()
        // The OTP type falls back to ProtectedAction when the arguments carry none, and the
        // options come from the phone screen under KEY_OPTIONS.
        parametersOf(
            args.getSerializable(KEY_TYPE) ?: AXSOtpType.ProtectedAction,
            gateModel.profile.data?.token,
            AXSOtpMode.Sms,
            args.getSerializable(KEY_OPTIONS)
        )
    }

    init {
        configureFragment { layout = R.layout.axs_auth_otp_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.bindCodeForm(viewLifecycleOwner, view) { verified ->
            setFragmentResult(
                OtpProtectedActionBaseFragment.KEY_RESULT,
                bundleOf(OtpProtectedActionBaseFragment.KEY_COOKIE to verified.cookie)
            )
            // The pop is inclusive, so the gate screen is removed too and the screen under it, the
            // one that asked for the code, is shown.
            rawNavController.popBackStack(R.id.axs_otp_gate_fragment, true)
        }
    }

    /**
     * Argument keys read here; PhoneNumberFragment writes KEY_OPTIONS.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_OPTIONS = "options"
    }
}

/**
 * Binds the one-time-code form in [view] (code field, submit and resend buttons) to this model: a wrong code shows an
 * error on the field, a verified one goes to [onVerified].
 */
internal fun VerificationCodeViewModel.bindCodeForm(
    owner: LifecycleOwner,
    view: View,
    onVerified: (SubmitVerificationCode.Response) -> Unit
) {
    val code = view.findViewById<TextInputLayout>(R.id.axsOtpCode)
    val submit = view.findViewById<View>(R.id.axsOtpSubmitBtn)
    code.editText?.addOnTextChangedListener { verificationCode.value = it }
    // dataReady decides whether submit is enabled; this binding only mirrors it.
    dataReady.observe(owner) { submit.isEnabled = it }
    submit.setOnClickListener {
        it.hideKeyboard()
        submitVerificationCode()
    }
    // The resend button has no enabled state bound here; whether anything is sent is left to
    // resendCode.
    view.findViewById<View>(R.id.axsOtpResendBtn).setOnClickListener { resendCode() }
    verificationResult.observeLater(owner) { state ->
        submit.makeVisibleOrInvisible(!state.isLoading)
        val result = state.data
        // Nothing happens while loading or before the first answer.
        if (state.isLoading || result == null) return@observeLater
        // An answer without data counts as a wrong code: the field shows the error and the form
        // stays open for another try.
        result.data?.let(onVerified) ?: run { code.error = view.context.getString(R.string.axs_otp_code_error) }
    }
}
