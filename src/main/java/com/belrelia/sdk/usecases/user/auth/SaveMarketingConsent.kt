/*
 * Saves the user's marketing answer as a profile update and returns the saved profile.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile

class SaveMarketingConsent(
    private val saveUserProfile: SaveUserProfile
) : AsyncUseCase<SaveMarketingConsent.Request, AXSUserProfile>() {

    /**
     * Only the consent flag and the two legal URLs are set. AuthFlow passes null legalData for an
     * answer given after sign-in, which leaves both URLs null. FinishAuthProcess passes the
     * supported locales' legal data.
     */
    override suspend fun execute(request: Request): Result<AXSUserProfile> = saveUserProfile(
        SaveUserProfile.Request(
            ProfileUpdateInfo(
                isMarketingConsent = request.isAccepted,
                acceptedPrivacyPolicyUrl = request.legalData?.privacyPolicyUrl,
                acceptedTermsUrl = request.legalData?.termsUrl,
            )
        )
    )

    data class Request(val isAccepted: Boolean, val legalData: AXSLegalData?)
}
