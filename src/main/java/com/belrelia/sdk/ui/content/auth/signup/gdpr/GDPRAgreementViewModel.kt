/*
 * Loads legals at construction for the description and starts accepted from the stored profile's
 * consent, with a missing profile counting as not accepted. On submit it sends the answer through
 * the auth flow, and the result lands in loader for the fragment to process.
 */
package com.belrelia.sdk.ui.content.auth.signup.gdpr

import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.usecases.locales.GetSupportedLocales
import com.belrelia.sdk.usecases.locales.IsMarketingConsentSupported
import com.belrelia.sdk.usecases.user.auth.AuthFlow
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * The marketing consent step of a sign-in: the region's privacy terms and the user's answer,
 * which counts only where the region asks for consent.
 */
class GDPRAgreementViewModel(
    override val authFlow: AuthFlow,
    private val getSupportedLocales: GetSupportedLocales,
    private val isMarketingConsentSupported: IsMarketingConsentSupported,
    getCurrentUserProfile: GetCurrentUserProfile,
) : AuthStepViewModel() {

    val legals = LoadableLiveData<AXSLegalData>(null)
    val loader = LoadableLiveData<AuthFlow.Result>(null)
    val accepted = AppLiveData(getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.isMarketingConsent == true)

    init {
        reloadLegals()
    }

    fun reloadLegals() {
        legals.load(scope) { getSupportedLocales(GetSupportedLocales.Request()).data?.legals }
    }

    fun submit() {
        // Read before the load starts, so the answer sent is the one at tap time, not when the
        // block runs.
        val answer = accepted.value == true
        loader.load(scope) {
            val supported = isMarketingConsentSupported(IsMarketingConsentSupported.Request()).data
            // A ticked box still sends false where consent is unsupported. For example, an answer
            // of true with supported false gives false.
            authFlow.setMarketingConsent(answer && supported).result
        }
    }
}
