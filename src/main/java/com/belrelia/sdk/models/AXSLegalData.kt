package com.belrelia.sdk.models

data class AXSLegalData(
    val privacyPolicyUrl: String,
    val termsUrl: String,
    val isMarketingConsentSupported: Boolean,
) {
    val privacyUrl get() = privacyPolicyUrl
}
