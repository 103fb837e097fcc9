/*
 * The profile is loaded with the session's token and stored locally before anything else, so the
 * later steps and the app see it. A marketing answer is saved only when one was given, the profile
 * asks for it and the region supports it. The saved profile then replaces the loaded one. The
 * identity is linked last, with whichever profile is current at that point.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.identity.LinkIdentity
import com.belrelia.sdk.usecases.locales.GetSupportedLocales
import com.belrelia.sdk.usecases.locales.IsMarketingConsentSupported
import com.belrelia.sdk.usecases.user.auth.social.IsMarketingConsentRequired
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile

/**
 * Ends a sign-in whose requirements are met: loads and keeps the profile, saves the marketing
 * answer given during the flow with the legal terms it was given under, and links the app's identity.
 */
internal class FinishAuthProcess(
    private val loadUserProfile: LoadUserProfile,
    private val storeUserProfile: StoreUserProfile,
    private val isMarketingConsentRequired: IsMarketingConsentRequired,
    private val isMarketingConsentSupported: IsMarketingConsentSupported,
    private val getSupportedLocales: GetSupportedLocales,
    private val saveMarketingConsent: SaveMarketingConsent,
    private val linkIdentity: LinkIdentity,
) : AsyncUseCase<FinishAuthProcess.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val loaded = loadUserProfile(LoadUserProfile.Request(request.session.token))
        // A failed load returns the load's own result, with its error, and skips storing, consent
        // and linking.
        var profile = loaded.data ?: return loaded
        storeUserProfile(StoreUserProfile.Request(profile))
        val consent = request.marketingConsent
        if (consent != null && isMarketingConsentRequired(IsMarketingConsentRequired.Request(profile)).data &&
            isMarketingConsentSupported(IsMarketingConsentSupported.Request()).data
        ) {
            val legalData = getSupportedLocales(GetSupportedLocales.Request()).data.legals
            // A failed consent save gives no error here: the loaded profile is kept and the
            // process still returns it.
            saveMarketingConsent(SaveMarketingConsent.Request(consent, legalData)).data?.let { profile = it }
        }
        // Linking's result is not checked, so the returned profile does not depend on it.
        linkIdentity(LinkIdentity.Request(profile))
        return Result(profile)
    }

    /**
     * marketingConsent stays null when the user gave no answer during the flow, which skips the
     * consent step entirely.
     */
    data class Request(val session: AuthSession, val marketingConsent: Boolean? = null)
}
