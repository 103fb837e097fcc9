/*
 * Holds the sign-up form and submits it through the auth flow. The fields register with one
 * InputForm. Its ready state combines with the two terms checkboxes into isFormReady, and each
 * password change also feeds passedRequirements for the rule ticks. Legal data starts loading at
 * construction and must be there before signUp sends anything. The results of both signUp and
 * reloadAccount land in loader.
 */
package com.belrelia.sdk.ui.content.auth.signup

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.PasswordRequirement
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointViewModel
import com.belrelia.sdk.ui.content.auth.base.passedPasswordRequirements
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.locales.GetSupportedLocales
import com.belrelia.sdk.usecases.locales.IsMarketingConsentSupported
import com.belrelia.sdk.usecases.user.auth.AuthFlow
import com.belrelia.sdk.usecases.user.auth.SignUp

/**
 * A new account: names, e-mail, a password meeting the rules (Match aside), and the region's
 * legal terms accepted (as a GDPR agreement in the regions that ask for one).
 */
class SignUpViewModel(
    override val authFlow: AuthFlow,
    getCurrentRegion: GetCurrentRegion,
    private val getSupportedLocales: GetSupportedLocales,
    private val isMarketingConsentSupported: IsMarketingConsentSupported,
) : AuthEntryPointViewModel(getCurrentRegion) {

    val loader = LoadableLiveData<AuthFlow.Result>(null)
    val legals = LoadableLiveData<AXSLegalData>(null)

    /**
     * A getter, so it reads the current SDK config on every access instead of keeping a value from
     * construction.
     */
    val axsUrl: String get() = AXSSDK.config.webUrl

    /**
     * Read once at construction, so a region change after that does not switch which checkbox
     * counts.
     */
    val needAskForGdpr = getCurrentRegion(GetCurrentRegion.Request()).data.region in GDPR_REGIONS

    val inputForm = InputForm()
    val firstName = inputForm.register("").require { it.isNotBlank() }
    val lastName = inputForm.register("").require { it.isNotBlank() }
    val email = inputForm.register("")
        .require { it.isNotEmpty() }
        .validateBy { if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null else INVALID_EMAIL_ERROR }
    /**
     * Valid only when the number of passed rules equals PASSWORD_RULES. For example, if the enum
     * holds four rules plus Match, PASSWORD_RULES is 4, and a password passing three of them gets
     * INVALID_PASSWORD_ERROR.
     */
    val password = inputForm.register("")
        .require { it.isNotEmpty() }
        .validateBy { if (passedPasswordRequirements(it).size == PASSWORD_RULES) null else INVALID_PASSWORD_ERROR }

    /**
     * Recomputed from every password change without waiting for validation, so the ticks follow
     * the typing before any submit.
     */
    val passedRequirements: LiveData<Set<PasswordRequirement>> = Transformations.map(password) { passedPasswordRequirements(it) }

    val personalDataProcessingAccepted = AppLiveData(false)
    val gdprAccepted = AppLiveData(false)

    /** Every field filled and the terms (or the GDPR agreement) accepted. */
    val isFormReady: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // One lambda serves all three sources. It ignores the emitted value and re-reads every
        // input, so the result is the same whichever source fired.
        val update = { _: Any? -> value = inputForm.ready.value == true && isTermsAccepted() }
        addSource(inputForm.ready, update)
        addSource(personalDataProcessingAccepted, update)
        addSource(gdprAccepted, update)
    }

    init {
        reloadLegals()
    }

    /**
     * Only one checkbox counts: the GDPR box in GDPR regions, and the personal data box elsewhere.
     * A null value counts as not accepted.
     */
    private fun isTermsAccepted() = (if (needAskForGdpr) gdprAccepted.value else personalDataProcessingAccepted.value) == true

    fun reloadLegals() {
        // When the use case returns no data, the block yields null, which leaves signUp with no
        // legals to send.
        legals.load(scope) { getSupportedLocales(GetSupportedLocales.Request()).data?.legals }
    }

    fun reloadAccount() {
        loader.load(scope) { authFlow.reloadAccount() }
    }

    fun signUp() {
        // validate() runs on every tap so field errors show. The terms are checked only after the
        // fields pass.
        if (!inputForm.validate() || !isTermsAccepted()) return
        // Without loaded legals the tap does nothing; reloadLegals is how a retry happens.
        val legalData = legals.data ?: return
        loader.load(scope) {
            // True only when the GDPR box is ticked and the use case reports consent supported.
            // For example, ticked but unsupported gives false.
            val marketingConsent = gdprAccepted.value == true && isMarketingConsentSupported(IsMarketingConsentSupported.Request()).data
            // The field values are read when the block runs, after the guards above. The flow's
            // result becomes loader's data.
            authFlow.signUp(
                SignUp.Request(firstName.value, lastName.value, email.value, password.value, marketingConsent, legalData, null)
            )
        }
    }

    companion object {
        const val INVALID_EMAIL_ERROR = 1
        const val INVALID_PASSWORD_ERROR = 2

        /** Uppercase, lowercase, number and length: Match is for a password typed twice. */
        private val PASSWORD_RULES = PasswordRequirement.values().size - 1

        /**
         * The regions where the GDPR box takes the place of the personal data box.
         */
        private val GDPR_REGIONS = listOf(AXSRegionData.UK, AXSRegionData.SE)
    }
}
