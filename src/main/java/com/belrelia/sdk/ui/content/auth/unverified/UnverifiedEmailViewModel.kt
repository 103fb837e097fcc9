/*
 * Wraps the access token once as a temp token and uses it both to send verification mail and to
 * read the account's verification status. Each successful send increments a counter kept in the
 * SavedStateHandle, which emailsSent reads. The region is read once, at construction.
 */
package com.belrelia.sdk.ui.content.auth.unverified

import androidx.lifecycle.SavedStateHandle
import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.auth.GetAccountValidationStatus
import com.belrelia.sdk.usecases.user.auth.SendVerificationEmail

/**
 * An e-mail address to verify outside a sign-in (a changed address, a password reset): mails the
 * link, counting the mails sent across the screen's recreation, and checks the address.
 */
class UnverifiedEmailViewModel(
    private val savedStateHandle: SavedStateHandle,
    accessToken: AXSAccessToken,
    val emailAddress: String,
    val isResetPasswordFlow: Boolean,
    private val getAccountValidationStatus: GetAccountValidationStatus,
    private val sendVerificationEmail: SendVerificationEmail,
    getCurrentRegion: GetCurrentRegion,
) : BaseViewModel() {

    private val token = AXSTempToken(accessToken.accessToken)

    val region: AXSRegionData = getCurrentRegion(GetCurrentRegion.Request()).data.region
    val emailSendingState = LoadableLiveData<Boolean>(null)
    val verified = LoadableLiveData<Boolean>(null)

    /**
     * Zero until the first successful send.
     */
    val emailsSent: Int get() = savedStateHandle.get<Int>(KEY_EMAILS_SENT) ?: 0

    fun sendEmail() {
        // Only a send with no error counts. For example, two successes and one failure leave
        // emailsSent at 2. That same boolean becomes emailSendingState's data.
        emailSendingState.load(scope) {
            (sendVerificationEmail(SendVerificationEmail.Request(token)).error == null)
                .also { if (it) savedStateHandle.set(KEY_EMAILS_SENT, emailsSent + 1) }
        }
    }

    fun checkVerified() {
        // A missing status gives null, not false, and a data == true check treats that as
        // unverified.
        verified.load(scope) { getAccountValidationStatus(GetAccountValidationStatus.Request(token)).data?.emailVerified }
    }

    private companion object {
        const val KEY_EMAILS_SENT = "emails_sent"
    }
}
