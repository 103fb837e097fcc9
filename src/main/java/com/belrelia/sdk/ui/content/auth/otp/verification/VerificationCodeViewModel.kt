/*
 * Holds the state for a screen where the user types a verification code and submits it. Resend
 * limits and resend requests are handled by OtpBaseViewModel, which gets its settings from
 * `options`. The code field lives in an InputForm, and `dataReady` reports when that form passes
 * its checks. Submitting reads the current code, runs SubmitVerificationCode in viewModelScope and
 * publishes the outcome through `verificationResult`.
 */
package com.belrelia.sdk.ui.content.auth.otp.verification

import androidx.lifecycle.viewModelScope

import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.otp.OtpBaseViewModel
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.auth.otp.RequestOtp
import com.belrelia.sdk.usecases.user.auth.otp.SubmitVerificationCode

/**
 * `type` and `token` are stored because the submit request needs them. `mode`, `requestOtp` and
 * `timeProvider` are only passed on to the base class.
 */
internal class VerificationCodeViewModel(
        private val type: AXSOtpType,
        private val token: AXSAccessToken?,
        mode: AXSOtpMode,
        val options: PhoneNumberOptions,
        private val submitVerificationCode: SubmitVerificationCode,
        requestOtp: RequestOtp,
        timeProvider: TimeProvider
) : OtpBaseViewModel(
        availableAttemptsToResendCode = options.codeResendsCount,
        otpSession = mode,
        accessToken = token,
        loginHash = options.loginHash,
        phoneId = options.phoneId,
        requestOtp,
        timeProvider
) {

    private val inputForm = InputForm()
    val dataReady = inputForm.ready
    
    /**
     * The field starts empty, so the check fails until the length is exactly six. Only the length
     * is checked: "12345" fails and "123456" passes, and so would six letters.
     */
    val verificationCode = inputForm.register("").require {
        it.length == REQUIRED_CODE_LENGTH
    }

    /**
     * Stays null until the first submit fills it.
     */
    val verificationResult = LoadableLiveData<UseCase.Result<SubmitVerificationCode.Response>>(null)

    /**
     * A new PhoneNumber is built from `options` on every read.
     */
    override val phoneNumber: PhoneNumber?
        get() = PhoneNumber(
            options.countryCode,
            options.phoneNumber
        )

    init {
        // Stores the configured resend count when the view model is created.
        saveLastAttemptData(options.codeResendsCount)
    }

    fun submitVerificationCode() {
        // The value is read here, before loading starts, so the request carries the code shown at
        // the moment of the call.
        val code = verificationCode.value
        verificationResult.load(viewModelScope) {
            submitVerificationCode(
                SubmitVerificationCode.Request(
                    code = code,
                    nativeType = type,
                    accessToken = token,
                    mfaToken = options.mfaToken,
                    loginHash = options.loginHash
                )
            )
        }
    }

    companion object {
        private const val REQUIRED_CODE_LENGTH = 6
    }
}
