/*
 * Runs the account details screen, where the user edits their name, zip code and email, saves
 * them, changes password or phone number, links or unlinks Facebook and signs out. Taps call
 * methods on the fragment's view model, and the fragment observes that model's live data (save
 * state, profile, Facebook state, form changes, notifications) and pushes each value back into the
 * views. Operations that need a one-time code are coordinated by the inherited base class, whose
 * callbacks are overridden here and forwarded to the model. The model's otpPurpose is shared
 * state: it is set before going to the code screen and read when the operation succeeds or fails.
 */
package com.belrelia.sdk.ui.content.account.info

import android.animation.LayoutTransition
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.AxsMyAccountDirections
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.enableLayoutTransition
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisible
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setText
import com.belrelia.sdk.ui.base.utils.ext.toast
import com.belrelia.sdk.ui.content.account.AXSAccountNotification
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseFragment
import com.belrelia.sdk.ui.databinding.AxsAccountInfoFragmentBinding
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.ui.template.social.FacebookDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AccountInfoFragment :
    OtpProtectedActionBaseFragment<AxsAccountInfoFragmentBinding, AccountInfoViewModel>() {

    /**
     * Scoped to this fragment, while appModel and authModel come from Koin's sharedViewModel and
     * are shared with the host activity.
     */
    override val model: AccountInfoViewModel by viewModel()

    private val appModel: AppViewModel by sharedViewModel()
    private val authModel: SharedAuthViewModel by sharedViewModel()

    init {
        // The menu supplies the sign-out item handled in onOptionsItemSelected.
        configureFragment {
            menuRes = R.menu.axs_menu_account_info
        }
    }

    override fun bind(view: View): AxsAccountInfoFragmentBinding =
        AxsAccountInfoFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Animates size changes in the content group when the error text, progress views or phone
        // group are shown or hidden.
        binding.axsAccountInfoContentGroup.enableLayoutTransition(LayoutTransition.CHANGING)

        // Any touch on the content area dismisses the keyboard; the lambda's result tells Android
        // whether the touch was consumed.
        binding.axsAccountInfoContentGroup.setOnTouchListener { _, _ ->
            activity?.hideKeyboard().so(false)
        }

        binding.axsAccountInfoSaveBtn.setOnClickListener {
            // Invalid input stops the save here, so model.save() only runs on a form that passed
            // validation.
            if (!model.isInputValid()) {
                return@setOnClickListener
            }

            binding.axsAccountInfoZipCode.clearFocus()

            model.save()
        }

        binding.axsAccountInfoChangePassword.setOnClickListener {
            getNavController().navigate(
                AccountInfoFragmentDirections.actionAxsAccountInfoToChangePassword()
            )
        }

        // The flag is cleared before disconnecting so that a later onViewCreated, for example
        // after coming back from another screen, does not disconnect a second time.
        if (authModel.pendingFbDisconnect) {
            authModel.pendingFbDisconnect = false
            model.disconnectFacebook()
        }

        // The trailing lambda gives each field's validation error text: none for the names, a
        // localized message for zip code and email.
        model.firstName.bind(viewLifecycleOwner, binding.axsAccountInfoFirstName) { null }
        model.lastName.bind(viewLifecycleOwner, binding.axsAccountInfoLastName) { null }
        model.zipCode.bind(
            viewLifecycleOwner,
            binding.axsAccountInfoZipCode,
        ) {
            getString(
                R.string.axs_shared_account_field_validation_error_zip_code
            )
        }
        model.email.bind(
            viewLifecycleOwner,
            binding.axsAccountInfoEmail,
        ) {
            getString(
                R.string.axs_shared_account_field_validation_error_email
            )
        }

        binding.axsAccountInfoPhoneNumber.setOnClickListener {
            // Recorded before navigating so the success and failure callbacks know the pending
            // operation is a phone number change.
            model.otpPurpose = AccountInfoViewModel.OtpPurpose.UpdatePhoneNumber
            getNavController().navigate(
                AccountInfoFragmentDirections.actionAxsAccountInfoToOtp(
                    true, AXSOtpType.AuthAction
                )
            )
        }

        binding.axsAccountInfoFacebookBtn.setOnClickListener {
            // Connected unlinks directly when the model allows it, and otherwise sends the user to
            // create a password. Disconnected opens the Facebook dialog, where a null result shows
            // a retry toast. Processing and any other state reach the else branch, so taps during
            // a pending request do nothing.
            when (model.fbState.value) {
                AccountInfoViewModel.FBState.Connected -> {
                    if (model.fbDisconnectAvailable) {
                        model.disconnectFacebook()
                    } else {
                        getNavController().navigate(
                            AccountInfoFragmentDirections.actionAxsAccountInfoToCreatePassword()
                        )
                    }
                }
                AccountInfoViewModel.FBState.Disconnected -> {
                    FacebookDialog().show(
                        childFragmentManager,
                    ) { _, result ->
                        if (result != null) {
                            model.connectFacebook(result.userId)
                        } else {
                            activity.toast(R.string.axs_app_unknown_error_action_retry)
                        }
                    }
                }
                else -> {
                    // otherwise nothing to do
                }
            }
        }

        // For example, Processing keeps the connect label, shows the spinner and disables the
        // button until a final state arrives.
        model.fbState.observe(viewLifecycleOwner) {
            binding.axsAccountInfoFacebookBtn.setText(
                when (it) {
                    AccountInfoViewModel.FBState.Connected -> R.string.axs_account_info_disconnect_fb
                    else -> R.string.axs_account_info_connect_fb
                }
            )
            binding.axsAccountInfoFacebookProgress.makeVisibleOrGone(
                it == AccountInfoViewModel.FBState.Processing
            )
            binding.axsAccountInfoFacebookBtn.isEnabled =
                it != AccountInfoViewModel.FBState.Processing
        }

        // Save is enabled only when the form is ready and modified; isReady() is read only when
        // the modified flag emits.
        model.inputForm.modified.observe(viewLifecycleOwner) { isModified ->
            binding.axsAccountInfoSaveBtn.isEnabled = model.inputForm.isReady() && isModified
        }

        // While loading, the save button becomes invisible rather than gone, so it keeps its space
        // while the spinner shows. Any old error is hidden on every emission, and a finished state
        // is passed to the base class's applyOperationState.
        model.state.observe(viewLifecycleOwner) { state ->
            binding.axsAccountInfoSaveProgress.makeVisibleOrInvisible(state.isLoading)
            binding.axsAccountInfoSaveBtn.makeVisibleOrInvisible(!state.isLoading)
            binding.axsAccountInfoSaveError.makeGone()

            if (state.isLoading) {
                return@observe
            }

            applyOperationState(state.data)
        }
        // With no profile the Facebook button is hidden and the fields keep their current text.
        model.userAccount.observe(viewLifecycleOwner) { accountProfile ->
            binding.axsAccountInfoFacebookBtn.makeVisibleOrGone(accountProfile != null)

            if (accountProfile == null) {
                return@observe
            }

            binding.axsAccountInfoFirstName.setText(accountProfile.firstName)
            binding.axsAccountInfoLastName.setText(accountProfile.lastName)
            binding.axsAccountInfoEmail.setText(accountProfile.email)
            // Email editing is possible only when the profile has a non-null otpSetUp.
            binding.axsAccountInfoEmail.isEnabled = accountProfile.otpSetUp != null

            val phoneNumber = accountProfile.phone?.number

            // The phone row appears only when the profile has a phone number.
            binding.axsAccountInfoPhoneNumberGroup.makeVisibleOrGone(phoneNumber != null)
            binding.axsAccountInfoPhoneNumber.setText(phoneNumber)
        }
        model.notification.observe(viewLifecycleOwner) { notification ->
            handleNotification(notification)
        }

        // Result of the email verification flow. Bundle.getBoolean returns false for a missing
        // key, so anything but an explicit true signs the user out.
        setFragmentResultListener("com.belrelia.sdk.auth.mfa.email") { _, bundle ->
            if (!bundle.getBoolean("com.belrelia.sdk.auth.mfa.email.is_verified")) {
                signOut()
            }
        }
    }

    /**
     * The server's error text is shown only for an email update. For any other purpose, or a null
     * error, the generic close-error string is used.
     */
    override fun onOperationFailed(error: String?) {
        super.onOperationFailed(error)

        binding.axsAccountInfoSaveError.makeVisible()
        binding.axsAccountInfoSaveError.text =
            error?.takeIf {
                model.otpPurpose == AccountInfoViewModel.OtpPurpose.UpdateEmail
            } ?: getString(R.string.axs_app_unknown_error_action_close)
    }

    /**
     * After an email change, when the account supports email verification, the user goes to the
     * unverified-account screen with the account token. otpPurpose is cleared only when a profile
     * is loaded; with a null profile it stays set.
     */
    override fun onOperationSucceeded() {
        super.onOperationSucceeded()

        val userAccount = model.userAccount.value
        if (userAccount != null) {
            if (model.otpPurpose == AccountInfoViewModel.OtpPurpose.UpdateEmail
                && userAccount.emailVerificationSupported) {
                getNavController().navigate(
                    AccountInfoFragmentDirections.actionAxsAccountInfoToUnverifiedAccount(
                        userAccount.token, false, true
                    )
                )
            }

            model.otpPurpose = null
        }
    }

    /**
     * Passes the received cookie to the model so it can repeat the operation that asked for a
     * code.
     */
    override fun retryOperationWithOtp(otpCookie: String?) {
        super.retryOperationWithOtp(otpCookie)
        model.retryOperationWithOtp(otpCookie)
    }

    override fun goToOtp(type: AXSOtpType) {
        super.goToOtp(type)
        // Only the type is passed; the other navigation arguments keep their defaults, unlike the
        // phone-number flow, which passes true.
        getNavController().navigate(
            AccountInfoFragmentDirections.actionAxsAccountInfoToOtp(
                type = type
            )
        )
    }

    override fun onOtpCookieReceived(otpCookie: String?) {
        super.onOtpCookieReceived(otpCookie)

        // A non-null cookie counts as a passed check; null reports failure to the model.
        if (otpCookie != null) {
            model.onOtpResultReceived()
        } else {
            model.onOtpResultFailed()
        }
    }

    /**
     * When a profile is loaded, the sign-out item opens a non-cancelable confirmation showing the
     * account email. Without a profile it signs out at once. The item is reported as handled in
     * both cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.axs_menu_account_info_sign_out) {
            model.userAccount.value?.let {
                AlertDialog.Builder(requireContext())
                    .setTitle(requireContext().getString(R.string.axs_account_info_alert_title))
                    .setMessage(
                        requireContext().getString(
                            R.string.axs_account_info_alert_message, it.email
                        )
                    )
                    .setCancelable(false)
                    .setPositiveButton(
                        requireContext().getString(R.string.axs_account_info_alert_positive_btn_text)
                    ) { _, _ ->
                        signOut()
                    }
                    .setNegativeButton(
                        requireContext().getString(R.string.axs_account_info_alert_negative_btn_text)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } ?: run {
                signOut()
            }

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Logs out through the shared auth model and cancels work held by the app model before
     * returning to My Account with the LoggedOut notification.
     */
    private fun signOut() {
        authModel.logout()
        appModel.cancelAll()
        getNavController().navigate(
            AxsMyAccountDirections.actionAxsGlobalBackToMyAccount(
                AXSAccountNotification.LoggedOut
            )
        )
    }

    /**
     * Only PhoneNumberUpdated shows a success banner, whose close icon asks the model to clear the
     * notification. Any other value, or null, hides the banner.
     */
    private fun handleNotification(notification: AccountInfoViewModel.Notification?) {
        if (notification != null) {
            when (notification) {
                AccountInfoViewModel.Notification.PhoneNumberUpdated -> {
                    binding.axsAccountInfoBanner.reset()
                        .message(
                            AXSBanner.Type.Success,
                            getString(R.string.axs_account_info_phone_number_message_success),
                        )
                        .icon(R.drawable.axs_ic_close) {
                            model.clearNotification()
                        }
                        .show()
                }
                else -> {
                    binding.axsAccountInfoBanner.hide()
                }
            }
        } else {
            binding.axsAccountInfoBanner.hide()
        }
    }

    override fun navigateUp() {
        // The keyboard is hidden while this fragment's view still exists, before the base class
        // navigates away.
        view?.hideKeyboard()
        super.navigateUp()
    }
}
