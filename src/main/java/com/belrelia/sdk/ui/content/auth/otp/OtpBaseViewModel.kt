/*
 * Base for one-time-code screens. Subclasses supply [phoneNumber], and [resendCode] asks
 * RequestOtp to text a code there, exposing the answer through [codeRequest]. Each sending that
 * comes back without an error lowers [attemptsLeft] and records the time. [canResendCode] allows
 * another sending only while attempts remain and RESEND_DELAY_MILLIS have passed since the last
 * one.
 */
package com.belrelia.sdk.ui.content.auth.otp

import com.belrelia.sdk.api.models.user.auth.AXSRequestVerificationCodeResponse
import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.otp.verification.PhoneNumber
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.auth.otp.RequestOtp

/**
 * A screen of the one-time-password step: sends a code to [phoneNumber], a limited number of
 * times and not sooner than [RESEND_DELAY_MILLIS] after the last sending.
 */
abstract class OtpBaseViewModel(
    availableAttemptsToResendCode: Int,
    private val otpSession: AXSOtpMode,
    private val accessToken: AXSAccessToken?,
    private val loginHash: String?,
    private val phoneId: String,
    private val requestOtp: RequestOtp,
    private val timeProvider: TimeProvider
) : BaseViewModel() {

    abstract val phoneNumber: PhoneNumber?

    var attemptsLeft = availableAttemptsToResendCode
        private set
    /**
     * Null until the first successful sending; until then the delay does not apply.
     */
    private var lastAttemptTime: AXSTime? = null

    val codeRequest = LoadableLiveData<UseCase.Result<AXSRequestVerificationCodeResponse>>(null)

    /**
     * Subclasses can also call this to record a sending made elsewhere, which sets the count and
     * restarts the delay.
     */
    protected fun saveLastAttemptData(attemptsLeft: Int) {
        this.attemptsLeft = attemptsLeft
        lastAttemptTime = timeProvider.now
    }

    /**
     * For example, with a last sending at t=100000 ms, a resend is allowed from t=130000 on,
     * provided attemptsLeft is above zero.
     */
    fun canResendCode(): Boolean =
        attemptsLeft > 0 && lastAttemptTime.let { it == null || it <= timeProvider.now - RESEND_DELAY_MILLIS }

    fun resendCode() {
        val phone = phoneNumber ?: return
        // Without a phone, or inside the delay or with no attempts left, the call does nothing and
        // codeRequest is untouched.
        if (!canResendCode()) return
        codeRequest.load(scope) {
            // Only an answer without an error uses up an attempt and restarts the delay; a failed
            // request leaves both as they were.
            requestOtp(RequestOtp.Request(phone.number, otpSession, phone.countryCode, phoneId, loginHash, accessToken))
                .also { if (it.error == null) saveLastAttemptData(attemptsLeft - 1) }
        }
    }

    companion object {
        const val RESEND_DELAY_MILLIS = 30_000L
    }
}
