package com.belrelia.sdk.ui.content.auth.signin.password

import android.util.Patterns
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.signin.SignInViewModel
import com.belrelia.sdk.usecases.user.auth.AuthFlow
import com.belrelia.sdk.usecases.user.auth.SendResetPasswordEmail

/**
 * Mails a password reset to an e-mail address, the one of the sign-in under way to begin with.
 */
class ForgotPasswordViewModel(
    authFlow: AuthFlow,
    private val sendResetPasswordEmail: SendResetPasswordEmail,
) : BaseViewModel() {

    val inputForm = InputForm()
    val email = inputForm.register(authFlow.session?.email ?: "")
        .require { it.isNotEmpty() }
        .validateBy { if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null else SignInViewModel.INVALID_EMAIL_ERROR }

    /** Whether the mail went out. */
    val sendingState = LoadableLiveData<Boolean>(null)

    fun send() {
        if (!inputForm.validate()) return
        val address = email.value
        sendingState.load(scope) { sendResetPasswordEmail(SendResetPasswordEmail.Request(address)).error == null }
    }
}
