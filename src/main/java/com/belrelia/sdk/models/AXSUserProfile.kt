package com.belrelia.sdk.models

data class AXSUserProfile(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val token: AXSAccessToken,
    val location: Location?,
    val isMarketingConsent: Boolean?,
    val otpSetUp: Boolean,
    val isTempAccount: Boolean,
    val facebookInfo: Social?,
    val blizzardInfo: Social?,
    val linkedFlashUsers: List<AXSFlashUser>,
    val linkedFlashUser: AXSFlashUser?,
    val region: AXSRegionData?,
    val phone: AXSAccountPhoneNumber?,
    /** Whether the account has a password of its own (one made through a social sign-in has none). */
    val hasPassword: Boolean,
) {
    data class Location(
        val city: String?,
        val countryCode: String?,
        val postalCode: String?,
    )

    data class Social(
        val id: String,
        val token: String?,
    )
}
