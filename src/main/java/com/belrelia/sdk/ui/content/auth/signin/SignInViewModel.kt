/*
 * Holds the state behind the sign-in screen: email and password fields in an input form, a loader
 * for AuthFlow results, and feature flags read from AXSSDK.Config. The form path and every social
 * path go through runAuthCall. That method starts the call with loader.load on the view model's
 * scope, so every attempt lands in the same loader.
 */
package com.belrelia.sdk.ui.content.auth.signin

import android.util.Patterns

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointViewModel
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.auth.AuthFlow

class SignInViewModel(
    override val authFlow: AuthFlow,
    getCurrentRegion: GetCurrentRegion,
    private val config: AXSSDK.Config
) : AuthEntryPointViewModel(getCurrentRegion) {

    val loader = LoadableLiveData<AuthFlow.Result>(null)
    val inputForm = InputForm()
    /**
     * An empty email fails the require check. A non-empty one that fails Patterns.EMAIL_ADDRESS
     * yields error code INVALID_EMAIL_ERROR (1), while null means the email is valid.
     */
    val email = inputForm.register("")
        .require { it.isNotEmpty() }
        .validateBy { if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null else INVALID_EMAIL_ERROR }
    val password = inputForm.register("").require { it.isNotEmpty() }

    fun isLoginEnabled(provider: AXSSocialLoginOption): Boolean {
        return config.socialLoginOption.contains(provider)
    }

    fun isAxsLogoVisible(): Boolean {
        return config.axsLogoVisible
    }

    fun isMoreLoginWaysAvailable(): Boolean {
        // Returns true if the config enables any of BLIZZARD, FACEBOOK or APPLE. For example, a
        // config with only FACEBOOK gives true, and an empty option list gives false.
        return SOCIAL_LOGINS.firstOrNull { config.socialLoginOption.contains(it) } != null
    }

    fun reloadAccount() {
        runAuthCall { it.reloadAccount() }
    }

    fun signIn() {
        inputForm.validate()

        // If the form is invalid, the method returns before any auth call starts.
        if (!inputForm.isValid()) return

        runAuthCall { it.signIn(email.value, password.value) }
    }

    fun signInWithFacebook(token: String, userId: String) {
        // AuthFlow takes userId before token, the reverse of this method's parameter order.
        runAuthCall { it.signInWithFacebook(userId, token) }
    }

    fun signInWithBlizzard(token: String, redirectUrl: String) {
        runAuthCall { it.signInWithBlizzard(token, redirectUrl) }
    }

    fun signInWithApple(token: String, redirectUrl: String) {
        runAuthCall { it.signInWithApple(token, redirectUrl) }
    }

    private fun runAuthCall(block: suspend (AuthFlow) -> AuthFlow.Result) {
        loader.load(scope) { block(authFlow) }
    }

    companion object {
        const val INVALID_EMAIL_ERROR = 1

        private val SOCIAL_LOGINS: List<AXSSocialLoginOption> = listOf(
            AXSSocialLoginOption.BLIZZARD,
            AXSSocialLoginOption.FACEBOOK,
            AXSSocialLoginOption.APPLE
        )
    }
}
