package com.belrelia.sdk.ui.content.auth.unverified.entry

import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.usecases.user.auth.AuthFlow
import com.belrelia.sdk.usecases.user.auth.GetAccountValidationStatus

/** The e-mail verification step of a sign-in: mails the link, then checks the account again. */
class UnverifiedEmailEntryViewModel(
    override val authFlow: AuthFlow,
    private val getAccountValidationStatus: GetAccountValidationStatus,
) : AuthStepViewModel() {

    val loader = LoadableLiveData<AuthFlow.Result>(null)
    val emailSendingState = LoadableLiveData<Boolean>(null)

    fun sendEmail() {
        emailSendingState.load(scope) { authFlow.sendVerificationEmail().result.status != AuthFlow.Status.Error }
    }

    /** Gives a result only once the e-mail is verified. */
    fun checkVerified() {
        val token = authFlow.session?.tempToken ?: return
        loader.load(scope) {
            val verified = getAccountValidationStatus(GetAccountValidationStatus.Request(token)).data?.emailVerified == true
            if (verified) authFlow.emailVerified() else null
        }
    }
}
