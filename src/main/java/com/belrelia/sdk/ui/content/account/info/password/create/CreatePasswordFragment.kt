/*
 * Screen where the user enters a new password twice and saves it for their account. Text typed
 * into both fields is passed to CreatePasswordViewModel, which reports back through LiveData
 * whether the form is ready, which password requirements pass, and the progress of the save. The
 * save button calls save(). The resulting state swaps the button for a progress indicator, shows
 * an error banner and clears the fields on failure, and on success runs onAccountCreated. By
 * default that sets a flag on the shared auth model and navigates back to account info. All
 * observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.belrelia.sdk.ui.content.account.info.password.create

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.addOnTextChangedListener
import com.belrelia.sdk.ui.base.utils.ext.clearText
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setText
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.base.PasswordRequirement
import com.belrelia.sdk.ui.databinding.AxsAccountInfoCreatePasswordFragmentBinding
import com.belrelia.sdk.ui.databinding.AxsAuthPasswordRequirementsIncludeBinding
import com.belrelia.sdk.ui.template.AXSBanner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that lets the user create a password for their account.
 */
internal open class CreatePasswordFragment : BaseFragment<AxsAccountInfoCreatePasswordFragmentBinding>() {

    init {
        // Runs at construction, so the configuration is in place before any lifecycle callback.
        configureFragment(createPasswordFragmentConfig)
    }

    override fun bind(view: View) =
        AxsAccountInfoCreatePasswordFragmentBinding.bind(view)

    protected val createPasswordModel by viewModel<CreatePasswordViewModel>()

    // used to set pendingFbDisconnect flag
    private val authModel: SharedAuthViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.axsCreatePasswordEmail.setText(createPasswordModel.user.email)

        // Each change passes the field's full text to the model, which recomputes the readiness
        // and requirement LiveData observed below.
        binding.axsCreatePasswordPassword.editText?.addOnTextChangedListener { s ->
            createPasswordModel.setNewPassword(s)
        }
        binding.axsCreatePasswordRepeat.editText?.addOnTextChangedListener { s ->
            createPasswordModel.setRepeatPassword(s)
        }

        createPasswordModel.isFormReady().observe(viewLifecycleOwner) {
            binding.axsCreatePasswordSaveBtn.isEnabled = it
        }
        createPasswordModel.createState.observeLater(viewLifecycleOwner) { result ->
            applyLoadingState(result.isLoading)

            // The message is non-null only once loading has finished with an Error result. For
            // example, a loading state gives null and hides the banner, while a finished Error
            // gives the retry text.
            val errorMsg = if (result.isLoading || result.data !is CreatePasswordViewModel.Result.Error) {
                null
            } else {
                getString(R.string.axs_app_unknown_error_action_retry)
            }

            applyErrorState(errorMsg)

            // Navigation happens only for a finished Success, so a loading or failed state never
            // leaves the screen.
            if (result.isLoading || result.data !is CreatePasswordViewModel.Result.Success) {
                return@observeLater
            }
            onAccountCreated()
        }

        // The requirement list is an included layout, bound from the root to reach its indicator
        // views. isActivated marks each requirement as met.
        AxsAuthPasswordRequirementsIncludeBinding.bind(binding.root).let { includeBinding ->
            createPasswordModel.passedRequirements.observe(viewLifecycleOwner) { passedReqId ->
                includeBinding.axsPasswordRequirementUppercase.isActivated =
                    passedReqId.contains(PasswordRequirement.Uppercase)
                includeBinding.axsPasswordRequirementLowercase.isActivated =
                    passedReqId.contains(PasswordRequirement.Lowercase)
                includeBinding.axsPasswordRequirementNumber.isActivated =
                    passedReqId.contains(PasswordRequirement.Number)
                includeBinding.axsPasswordRequirementLength.isActivated =
                    passedReqId.contains(PasswordRequirement.Length)

                // Match is checked separately because it sets an error on the repeat field instead
                // of an indicator. For example, "Abc1" against an empty repeat shows nothing,
                // while "Abc1" against "Abc2" shows the mismatch text.
                val matchFailed = !passedReqId.contains(PasswordRequirement.Match)
                // We don't want to show errors for the empty fields
                val showError = matchFailed &&
                        createPasswordModel.newPassword.isNotBlank() &&
                        createPasswordModel.repeatPassword.isNotBlank()

                binding.axsCreatePasswordRepeat.error =
                    if (showError)
                        getString(R.string.axs_password_requirement_error_not_match)
                    else null
            }
        }

        binding.axsCreatePasswordSaveBtn.setOnClickListener {
            createPasswordModel.save()
        }
    }

    /**
     * The progress indicator and the save button are shown alternately, so the button is hidden
     * while a save runs.
     */
    protected fun applyLoadingState(isLoading: Boolean) {
        binding.axsCreatePasswordSaveProgress.makeVisibleOrInvisible(isLoading)
        binding.axsCreatePasswordSaveBtn.makeVisibleOrInvisible(!isLoading)
    }

    protected fun applyErrorState(userFriendlyMessage: String?) {
        // On failure both password fields are cleared, and their text listeners pass the empty
        // text back to the model. The banner then hides itself.
        if (userFriendlyMessage != null) {
            binding.axsCreatePasswordPassword.editText?.clearText()
            binding.axsCreatePasswordRepeat.editText?.clearText()

            binding.axsCreatePasswordBanner.message(AXSBanner.Type.Error, userFriendlyMessage).autoHide().show()
        } else {
            binding.axsCreatePasswordBanner.hide()
        }
    }

    /**
     * Open so subclasses can replace what happens after a successful save. The flag is set on the
     * model shared through sharedViewModel before navigating away from this fragment.
     */
    protected open fun onAccountCreated() {
        authModel.pendingFbDisconnect = true

        getNavController(this).navigate(
            CreatePasswordFragmentDirections.actionAxsCreatePasswordBackToAccountInfo()
        )
    }

    override fun navigateUp() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        view?.hideKeyboard()
        super.navigateUp()
    }

}
