/*
 * Shows the new-password form of a sign-in step. Each change in either field goes to
 * [NewPasswordViewModel], and the model's requirement set ticks the checklist, flags a mismatch on
 * the repeat field and enables saving only once every rule passes. Saving hides the keyboard and
 * runs the password update. When the loader settles with a result, the fragment hands it to
 * processAuthResult. An update error is shown on the first password field.
 */
package com.belrelia.sdk.ui.content.auth.newpassword

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.addOnTextChangedListener
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.content.auth.base.PasswordRequirement
import com.belrelia.sdk.ui.content.auth.signup.passedRequirementsObserver
import com.belrelia.sdk.ui.databinding.AxsAuthPasswordRequirementsIncludeBinding
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A sign-in whose password must be renewed: the new password, typed twice, then the flow goes on. */
class NewPasswordFragment : AuthStepFragment<ViewBinding>() {
    private val model: NewPasswordViewModel by viewModel()

    override val authStepViewModel: NewPasswordViewModel get() = model

    init {
        configureFragment { layout = R.layout.axs_auth_new_password_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val password = view.findViewById<TextInputLayout>(R.id.axsNewPassword)
        val repeat = view.findViewById<TextInputLayout>(R.id.axsNewPasswordRepeat)
        val save = view.findViewById<View>(R.id.axsNewPasswordSaveBtn)
        // Both fields feed the model on every change, and the model recomputes passedRequirements
        // after each one, so both observers below run on every keystroke.
        password.editText?.addOnTextChangedListener(model::setNewPassword)
        repeat.editText?.addOnTextChangedListener(model::setRepeatPassword)
        model.passedRequirements.observe(viewLifecycleOwner, AxsAuthPasswordRequirementsIncludeBinding.bind(view).passedRequirementsObserver())
        // A second observer on the same set: the checklist binding above only ticks rules, while
        // this one decides whether the repeat field shows the mismatch text.
        model.passedRequirements.observe(viewLifecycleOwner) { passed ->
            // A mismatch is told only once both fields hold something.
            val typed = !model.newPassword.value.isNullOrBlank() && !model.repeatPassword.value.isNullOrBlank()
            repeat.error = if (typed && PasswordRequirement.Match !in passed) getString(R.string.axs_password_requirement_error_not_match) else null
        }
        // Follows isFormReady, so the button stays disabled until all five rules, Match included,
        // are met.
        model.isFormReady.observe(viewLifecycleOwner) { save.isEnabled = it }
        save.setOnClickListener {
            model.save()
            it.hideKeyboard()
        }
        // While loading, the save button is hidden but keeps its place in the layout. A result is
        // processed only after loading ends and only if data came back.
        model.loader.observeLater(viewLifecycleOwner) { state ->
            save.makeVisibleOrInvisible(!state.isLoading)
            if (!state.isLoading) state.data?.let(model::processAuthResult)
        }
    }

    /**
     * Falls back to the generic retry text when there is no error or the error has no message.
     */
    override fun showAuthError(error: AXSSignInError?) {
        view?.findViewById<TextInputLayout>(R.id.axsNewPassword)?.error =
            error?.message ?: getString(R.string.axs_app_unknown_error_action_retry)
    }
}
