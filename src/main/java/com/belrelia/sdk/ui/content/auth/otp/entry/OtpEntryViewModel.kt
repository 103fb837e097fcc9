package com.belrelia.sdk.ui.content.auth.otp.entry

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.ui.content.auth.otp.verification.PhoneNumberOptions
import com.belrelia.sdk.usecases.user.auth.AuthFlow

/**
 * The one-time-password step of a sign-in: the sign-in's answer already sent a code to the
 * account's phone; once it is accepted the flow goes on with the token it gave.
 */
class OtpEntryViewModel(override val authFlow: AuthFlow) : AuthStepViewModel() {

    val loader = LoadableLiveData<AuthFlow.Result>(null)

    val accessToken: AXSAccessToken? get() = authFlow.session?.token

    /** Where the code went, or null when the sign-in asked for none. */
    val options: PhoneNumberOptions?
        get() {
            val session = authFlow.session ?: return null
            val phone = authFlow.phoneNumber
            return PhoneNumberOptions(
                countryCode = phone?.countryCode?.toIntOrNull() ?: 0,
                phoneNumber = phone?.number ?: "",
                phoneId = phone?.id ?: "",
                mfaToken = session.mfaToken ?: return null,
                loginHash = session.loginHash,
                codeResendsCount = CODE_RESENDS_COUNT,
            )
        }

    fun onCodeVerified(token: AXSAccessToken) {
        loader.load(scope) { authFlow.otpVerified(token) }
    }

    private companion object {
        const val CODE_RESENDS_COUNT = 3
    }
}
