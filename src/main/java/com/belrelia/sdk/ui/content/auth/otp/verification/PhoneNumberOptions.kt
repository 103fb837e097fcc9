package com.belrelia.sdk.ui.content.auth.otp.verification

import java.io.Serializable

/**
 * Where a code was sent and what submitting it needs: the phone, the answer's MFA token, the
 * sign-in's login hash, and how many more times the code may be sent.
 */
data class PhoneNumberOptions(
    val countryCode: Int,
    val phoneNumber: String,
    val phoneId: String,
    val mfaToken: String,
    val loginHash: String?,
    val codeResendsCount: Int,
) : Serializable
