package com.belrelia.sdk.usecases.user.auth.social

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.locales.IsMarketingConsentSupported

/**
 * A profile that never answered the marketing question must answer it where the region asks it.
 */
class IsMarketingConsentRequired(
    private val isMarketingConsentSupported: IsMarketingConsentSupported
) : AsyncUseCase<IsMarketingConsentRequired.Request, Boolean>() {

    override suspend fun execute(request: Request): Result<Boolean> = Result(
        request.profile.isMarketingConsent == null &&
            isMarketingConsentSupported(IsMarketingConsentSupported.Request()).data
    )

    data class Request(val profile: AXSUserProfile)
}
