package com.belrelia.sdk.ui.content.auth.otp.verification

/** A phone number a code is sent to. */
data class PhoneNumber(val countryCode: Int, val number: String)
