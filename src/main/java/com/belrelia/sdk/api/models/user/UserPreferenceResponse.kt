package com.belrelia.sdk.api.models.user

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.AXSUserProfile

/**
 * The profile as the API keeps it; [attributes] are read by the UserAttributesParser.
 */
data class UserPreferenceResponse(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val location: AXSUserProfile.Location?,
    val isMarketingConsent: Boolean?,
    val facebookInfo: AXSUserProfile.Social?,
    val blizzardInfo: AXSUserProfile.Social?,
    val flashUsers: List<AXSFlashUserInfo>,
    val attributes: Map<String, String>,
    val phone: AXSAccountPhoneNumber?,
    val hasPassword: Boolean,
)
