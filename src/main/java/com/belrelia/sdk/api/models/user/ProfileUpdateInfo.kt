/*
 * Holds the profile fields to send in an update; every field is nullable and defaults to null, so
 * callers name only the ones they set.
 */
package com.belrelia.sdk.api.models.user

import com.belrelia.sdk.models.AXSUserProfile

data class ProfileUpdateInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val location: AXSUserProfile.Location? = null,
    val isMarketingConsent: Boolean? = null,
    val acceptedPrivacyPolicyUrl: String? = null,
    val acceptedTermsUrl: String? = null,
    val facebookInfo: AXSUserProfile.Social? = null,
    val blizzardInfo: AXSUserProfile.Social? = null,
)
