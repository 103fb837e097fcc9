/*
 * Asks for the e-mail a password reset goes to. The field is bound to the model's email input, and
 * sending is enabled while the model's form reports ready. When sending settles, true posts
 * ResetPasswordSent on the shared auth model for the sign-in screen to show and navigates up,
 * while false shows an error on the field.
 */
package com.belrelia.sdk.ui.content.auth.signin.password

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.signin.SignIn
import com.belrelia.sdk.ui.content.auth.signin.SignInViewModel
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Mails a password reset, then goes back to sign-in, which tells the mail went out. */
class ForgotPasswordFragment : BaseFragment<ViewBinding>() {
    private val model: ForgotPasswordViewModel by viewModel()
    private val authModel: SharedAuthViewModel by sharedViewModel()

    init {
        configureFragment { layout = R.layout.axs_auth_forgot_password_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<TextInputLayout>(R.id.axsForgotPasswordEmail)
        val send = view.findViewById<View>(R.id.axsForgotPasswordSendBtn)
        // The mapper turns the input's error code into text. Only INVALID_EMAIL_ERROR has a
        // message; any other code shows none.
        model.email.bind(viewLifecycleOwner, email) {
            if (it == SignInViewModel.INVALID_EMAIL_ERROR) getString(R.string.axs_sign_in_email_error) else null
        }
        model.inputForm.ready.observe(viewLifecycleOwner) { send.isEnabled = it }
        send.setOnClickListener {
            model.send()
            it.hideKeyboard()
        }
        // The send button is hidden but keeps its place in the layout while sending is in
        // progress.
        model.sendingState.observeLater(viewLifecycleOwner) { state ->
            send.makeVisibleOrInvisible(!state.isLoading)
            // Nothing else is done until the answer comes.
            if (state.isLoading) return@observeLater
            when (state.data) {
                true -> {
                    // Posted before navigating, so the shared model already holds the notice when
                    // sign-in appears.
                    authModel.notify(SignIn.Notification.ResetPasswordSent)
                    getNavController().navigateUp()
                }
                false -> email.error = getString(R.string.axs_forgot_password_error)
                // Null means there is no answer yet.
                null -> Unit
            }
        }
    }
}
