package com.belrelia.sdk.models

import java.io.Serializable

/**
 * A phone number of the account, as the OTP screens send codes to it.
 */
data class AXSAccountPhoneNumber(
    val id: String,
    val number: String,
    val countryCode: String,
) : Serializable
