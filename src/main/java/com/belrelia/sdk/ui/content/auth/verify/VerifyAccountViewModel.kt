package com.belrelia.sdk.ui.content.auth.verify

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.usecases.user.auth.AuthFlow

/**
 * The migration step: sends the e-mail that moves the account over, and checks whether it moved.
 */
class VerifyAccountViewModel(override val authFlow: AuthFlow) : AuthStepViewModel() {

    val loader = LoadableLiveData<AuthFlow.Result>(null)

    /** Whether the last e-mail went out. */
    val emailSendingState = LoadableLiveData<Boolean>(null)

    fun sendEmail() {
        val email = authFlow.profile?.email ?: authFlow.session?.email ?: return
        emailSendingState.load(scope) { authFlow.sendMigrateEmail(email).result.status != AuthFlow.Status.Error }
    }

    /** Gives a result only once the account moved: until then the user stays on this step. */
    fun reloadAccount() {
        loader.load(scope) { authFlow.reloadAccount().takeIf { AXSAuthRequirement.Migration !in authFlow.requirements } }
    }
}
