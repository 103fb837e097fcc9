/*
 * Shows the sign-up form, wiring its four input fields, consent checkboxes and buttons to
 * SignUpViewModel and reflecting the view model's LiveData back into the views. The legals stream
 * decides whether the form, a progress indicator or a reload error screen is visible, and once
 * legal data arrives it fills the GDPR description with links. Tapping sign-up asks the model to
 * sign up, and the loader stream blocks touches while that runs and then passes a finished result
 * back to the model. Errors reach showAuthError, which clears the password and picks a banner
 * message, and back or home first tries to return to the sign-in screen before ending the auth
 * flow.
 */
package com.belrelia.sdk.ui.content.auth.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.LoadableLiveDataState
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.clearText
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.registerRequestFocusOnError
import com.belrelia.sdk.ui.base.utils.ext.setWithUrlHandling
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointFragment
import com.belrelia.sdk.ui.databinding.AxsAuthIncludeGdprBinding
import com.belrelia.sdk.ui.databinding.AxsAuthPasswordRequirementsIncludeBinding
import com.belrelia.sdk.ui.databinding.AxsAuthSignupFragmentBinding
import com.belrelia.sdk.ui.template.AXSBanner
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : AuthEntryPointFragment<AxsAuthSignupFragmentBinding>() {
    init {
        configureFragment(signUpFragmentConfigurer)
    }

    override val model: SignUpViewModel by viewModel()
    override fun bind(view: View) = AxsAuthSignupFragmentBinding.bind(view)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gdprBinding = AxsAuthIncludeGdprBinding.bind(binding.root)
        // The sign-up button stays disabled until the model reports the whole form as ready.
        model.isFormReady.observe(viewLifecycleOwner) { isFormReady ->
            binding.axsSignUpBtn.isEnabled = isFormReady
        }
        model.firstName.bind(viewLifecycleOwner, binding.axsSignUpFirstName) { null }
        model.lastName.bind(viewLifecycleOwner, binding.axsSignUpLastName) { null }
        // The lambda turns the field's validation value into an error text: here 1 gives the email
        // message and any other value gives no error.
        model.email.bind(viewLifecycleOwner, binding.axsSignUpEmail) {
            if (it == 1) getString(R.string.axs_sign_up_email_error) else null
        }
        model.password.bind(viewLifecycleOwner, binding.axsSignUpPassword) {
            if (it == 2) getString(R.string.axs_sign_up_password_error) else null
        }
        model.inputForm.registerRequestFocusOnError(this, listOf(
            binding.axsSignUpFirstName,
            binding.axsSignUpLastName,
            binding.axsSignUpEmail,
            binding.axsSignUpPassword
        ), binding.axsSignUpContent)
        binding.axsSignUpLoader.axsLoadableScreenReloadBtn.setOnClickListener { model.reloadLegals() }
        model.legals.observe(viewLifecycleOwner, object : Observer<LoadableLiveDataState<out AXSLegalData>> {
            override fun onChanged(state: LoadableLiveDataState<out AXSLegalData>) {
                // The three groups split the state: while loading only the progress shows; once
                // loading ends, data present shows the form and null data shows the error group,
                // whose reload button calls reloadLegals.
                binding.axsSignUpContentGroup.makeVisibleOrGone(!state.isLoading && state.data != null)
                binding.axsSignUpLoader.axsLoadableScreenErrorGroup.makeVisibleOrGone(!state.isLoading && state.data == null)
                binding.axsSignUpLoader.axsLoadableScreenProgress.makeVisibleOrGone(state.isLoading)
                if (!state.isLoading && state.data != null) {
                    // The description is rebuilt from model.axsUrl and the privacy URL on every
                    // finished state that carries data.
                    gdprBinding.axsGdprDescription.setWithUrlHandling(
                            this@SignUpFragment,
                            getString(R.string.axs_gdpr_agreement_description, model.axsUrl, state.data!!.privacyUrl),
                            gdprUrlHandler(this@SignUpFragment)
                    )
                }
            }
        })
        val passwordRequirementsBinding = AxsAuthPasswordRequirementsIncludeBinding.bind(binding.root)
        model.passedRequirements.observe(viewLifecycleOwner, passwordRequirementsBinding.passedRequirementsObserver())
        model.loader.observeLater(viewLifecycleOwner) { state ->
            binding.axsSignUpTouchBlocker.makeVisibleOrGone(state.isLoading)
            binding.axsSignUpProgress.makeVisibleOrInvisible(state.isLoading)
            binding.axsSignUpBtn.makeVisibleOrInvisible(!state.isLoading)
            // processAuthResult runs only after loading ends with a result, so an empty finished
            // state does nothing here.
            if (!state.isLoading && state.data != null) {
                model.processAuthResult(state.data!!)
            }
        }
        binding.axsSignUpContent.setOnTouchListener(signUpTouchListener)
        // Exactly one consent block is shown: the terms checkbox when no GDPR question is needed,
        // otherwise the GDPR checkbox.
        binding.axsSignUpTermsContainer.makeVisibleOrGone(!model.needAskForGdpr)
        binding.axsSignUpGdprContainer.makeVisibleOrGone(model.needAskForGdpr)
        // Both checkboxes push their state straight into the model, which can then update
        // isFormReady.
        binding.axsSignUpTermsCheckbox.setOnCheckedChangeListener { _, isChecked -> model.personalDataProcessingAccepted.value = isChecked }
        gdprBinding.axsGdprAcceptedCheckbox.setOnCheckedChangeListener { _, isChecked -> model.gdprAccepted.value = isChecked }
        binding.axsSignUpTerms.setOnClickListener {
            getNavController().navigate(SignUpFragmentDirections.actionAxsSignUpToWebPage(url = model.legals.data!!.termsUrl, fragmentTitle = getString(R.string.axs_sign_up_terms)))
        }
        binding.axsSignUpBtn.setOnClickListener {
            // The keyboard is hidden after sign-up starts, so the loader can cover the form.
            model.signUp()
            it?.hideKeyboard()
        }
        binding.axsSignUpSignIn.setOnClickListener {
            getNavController().navigate(SignUpFragmentDirections.actionAxsSignUpToSignIn())
        }
    }

    override fun onResume() {
        super.onResume()
        // The account is reloaded on every resume, including returns from the terms web page.
        model.reloadAccount()
    }

    /**
     * Every error clears the password field; messages are chosen in order: invalid credentials,
     * then distil block, then the error's own message, then a generic retry text, which also
     * covers a null error.
     */
    override fun showAuthError(error: AXSSignInError?) {
        super.showAuthError(error)
        binding.axsSignUpPassword.editText?.clearText()
        if (error?.invalidCredentials == true) {
            showError(getString(R.string.axs_sign_up_error_account_already_exist), AXSBanner.Type.Error, autoHide = true)
        } else if (error?.distilBlocked == true) {
            showDistilError(binding.axsSignUpBanner)
        } else if (error?.message != null) {
            showError(error.message!!, AXSBanner.Type.Warning)
        } else {
            showError(getString(R.string.axs_app_unknown_error_action_retry), AXSBanner.Type.Warning)
        }
    }

    /**
     * Auto-hiding banners get no close icon; the others show a close icon and stay visible.
     */
    private fun showError(message: String, type: AXSBanner.Type, autoHide: Boolean = false) = binding.axsSignUpBanner.apply {
        if (autoHide) autoHide() else icon(R.drawable.axs_ic_toolbar_close)
        message(type, message)
    }.show()

    /**
     * Handles the home button the same way as the back button.
     */
    override fun onHomePressed(): Boolean = onBackPressed()

    /**
     * finishAuthFlow is called only when navigateUp to the sign-in fragment returns false.
     */
    override fun onBackPressed(): Boolean = getNavController().navigateUp(R.id.axs_sign_in_fragment) || finishAuthFlow().so(true)
}
