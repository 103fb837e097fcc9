package com.belrelia.sdk.ui.content.auth.otp.phone

import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.ui.content.auth.otp.OtpBaseViewModel
import com.belrelia.sdk.ui.content.auth.otp.verification.PhoneNumber
import com.belrelia.sdk.usecases.user.auth.otp.RequestOtp

/** The phone a code is sent to, by text message; the code goes out at most [MAX_SENDINGS] times. */
class PhoneNumberViewModel(
    accessToken: AXSAccessToken?,
    val emailAddress: String,
    val isResetPasswordFlow: Boolean,
    phoneNumber: AXSAccountPhoneNumber,
    requestOtp: RequestOtp,
    timeProvider: TimeProvider,
) : OtpBaseViewModel(MAX_SENDINGS, AXSOtpMode.Sms, accessToken, null, phoneNumber.id, requestOtp, timeProvider) {

    /** The number the user typed (or the one given); null [phoneNumber] while its country code is no number. */
    var enteredNumber: AXSAccountPhoneNumber = phoneNumber

    override val phoneNumber: PhoneNumber?
        get() = enteredNumber.countryCode.toIntOrNull()?.let { PhoneNumber(it, enteredNumber.number) }

    private companion object {
        const val MAX_SENDINGS = 3
    }
}
