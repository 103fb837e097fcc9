package com.belrelia.sdk.models

data class AXSLegalData @JvmOverloads constructor(
    val privacyPolicyUrl: String,
    val termsUrl: String,
    val isMarketingConsentSupported: Boolean,
    val optOutUrl: String? = null,
) {
    /** The screens read the privacy policy's address under this name. */
    val privacyUrl: String get() = privacyPolicyUrl
}
