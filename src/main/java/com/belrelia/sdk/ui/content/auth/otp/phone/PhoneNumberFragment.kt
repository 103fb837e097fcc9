/*
 * Asks for the phone that a protected action's code goes to. The typed country code and number go
 * into PhoneNumberViewModel, which requests the text message. When the answer carries an MFA
 * token, the phone, that token and the sendings left are packed into PhoneNumberOptions. The flow
 * then goes on to the verification-code screen and takes this screen's arguments, such as the OTP
 * type, along with it.
 */
package com.belrelia.sdk.ui.content.auth.otp.phone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.content.auth.otp.gate.OtpGateViewModel
import com.belrelia.sdk.ui.content.auth.otp.verification.PhoneNumberOptions
import com.belrelia.sdk.ui.content.auth.otp.verification.VerificationCodeFragment
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The phone the code of a protected action is texted to; once sent, the code is entered. */
internal class PhoneNumberFragment : BaseFragment<ViewBinding>() {
    private val gateModel: OtpGateViewModel by sharedViewModel()
    /**
     * Built from the profile the gate screen loaded; without a profile the token is null and the
     * e-mail empty. The given number is blank, so nothing is sent until the user types one.
     */
    private val model: PhoneNumberViewModel by viewModel {
        val profile = gateModel.profile.data
        parametersOf(profile?.token, profile?.email ?: "", false, AXSAccountPhoneNumber("", "", ""))
    }

    init {
        configureFragment { layout = R.layout.axs_auth_otp_phone_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countryCode = view.findViewById<TextInputLayout>(R.id.axsOtpPhoneCountryCode)
        val number = view.findViewById<TextInputLayout>(R.id.axsOtpPhoneNumber)
        view.findViewById<View>(R.id.axsOtpPhoneSendBtn).setOnClickListener {
            it.hideKeyboard()
            model.enteredNumber = AXSAccountPhoneNumber("", number.editText?.text.toString(), countryCode.editText?.text.toString())
            // A country code that is not a whole number, such as an empty field, makes phoneNumber
            // null, so the error is shown and nothing is sent.
            if (model.phoneNumber == null) countryCode.error = getString(R.string.axs_otp_phone_error) else model.resendCode()
        }
        model.codeRequest.observeLater(viewLifecycleOwner) { state ->
            val result = state.data
            if (state.isLoading || result == null) return@observeLater
            val sent = result.data
            val phone = model.phoneNumber
            // A failed request or a number that no longer parses shows the error on the number
            // field and stays on this screen.
            if (sent == null || phone == null) {
                number.error = getString(R.string.axs_otp_phone_error)
                return@observeLater
            }
            // No phone id or login hash is known here. attemptsLeft already counts this sending,
            // so with 3 allowed the next screen gets 2.
            val options = PhoneNumberOptions(phone.countryCode, phone.number, "", sent.mfaToken, null, model.attemptsLeft)
            // The arguments are merged in after the options, so a key of the same name in them
            // would replace the options.
            rawNavController.navigate(
                R.id.action_axs_otp_phone_number_to_verification_code,
                bundleOf(VerificationCodeFragment.KEY_OPTIONS to options).apply { arguments?.let(::putAll) }
            )
        }
    }
}
