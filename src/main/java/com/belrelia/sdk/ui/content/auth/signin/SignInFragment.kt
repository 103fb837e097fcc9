/*
 * Runs the sign-in screen. It binds the e-mail and password fields, the sign-in button and the
 * navigation links to SignInViewModel, and it mirrors the model's loader state in the layout. When
 * a request stops loading, its result goes back to the model through processAuthResult. Banner
 * notifications come from a SharedAuthViewModel that other auth screens also use. Social providers
 * are offered in SignInWaysDialog: the chosen option comes back as a fragment result, opens that
 * provider's dialog, and the dialog's token is forwarded through handleExternalSignInResult.
 */
package com.belrelia.sdk.ui.content.auth.signin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.clearText
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisible
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setOnClickListenerWithHaptic
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointFragment
import com.belrelia.sdk.ui.databinding.AxsAuthSigninFragmentBinding
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.ui.template.social.AppleDialog
import com.belrelia.sdk.ui.template.social.BlizzardDialog
import com.belrelia.sdk.ui.template.social.FacebookDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInFragment : AuthEntryPointFragment<AxsAuthSigninFragmentBinding>() {
  override val model: SignInViewModel by viewModel()
  /**
   * Koin's sharedViewModel scopes this model to the activity, so a notification posted by another
   * auth screen appears in this fragment's banner.
   */
  private val authModel: SharedAuthViewModel by sharedViewModel()

  init {
    configureFragment(SignInFragmentConfig)
  }

  override fun bind(view: View): AxsAuthSigninFragmentBinding =
    AxsAuthSigninFragmentBinding.bind(view)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.axsSignInSdkVersion.text = context?.getString(R.string.axs_sign_in_sdk_version_format, AXSSDK.version)
    binding.axsSignInCloseBtn.setOnClickListener {
      onBackPressed()
    }
    binding.axsSignInResetPassword.setOnClickListener {
      getNavController()
        .navigate(SignInFragmentDirections.actionAxsSignInToForgotPassword())
    }
    // Starting a sign-in clears any pending shared notification and closes the soft keyboard.
    binding.axsSignInBtn.setOnClickListenerWithHaptic {
      model.signIn()
      authModel.clearNotification()
      it.hideKeyboard()
    }
    binding.axsSignInSignUp.setOnClickListener {
      getNavController()
        .navigate(SignInFragmentDirections.actionAxsSignInToSignUp())
    }
    binding.axsSignInContent.setOnTouchListener(SignInContentTouchListener)

    // Error code 1 means the e-mail is invalid
    model.email.bind(viewLifecycleOwner, binding.axsSignInEmail) {
      if (it == 1) {
        getString(R.string.axs_sign_in_email_error)
      } else {
        null
      }
    }
    // The password field never shows a field-level error, because this mapper always returns null.
    model.password.bind(viewLifecycleOwner, binding.axsSignInPassword) {
      null
    }

    // The button stays disabled until the model reports the whole form as ready.
    model.inputForm.ready.observe(viewLifecycleOwner) {
      binding.axsSignInBtn.isEnabled = it
    }
    model.loader.observeLater(viewLifecycleOwner) {
      // While loading, the touch blocker stops input on the content. The button is made invisible
      // rather than gone, so the progress indicator takes its place without shifting the layout.
      binding.axsSignInTouchBlocker.makeVisibleOrGone(it.isLoading)
      binding.axsSignInProgress.makeVisibleOrInvisible(it.isLoading)
      binding.axsSignInBtn.makeVisibleOrInvisible(!it.isLoading)

      // A result is processed only once loading has ended and data is present, so an empty or
      // in-progress state does nothing.
      if (!it.isLoading) {
        it.data?.let { signInResult -> model.processAuthResult(signInResult) }
      }
    }

    initNotifications()
    initThirdPartySignInProviders()
    initLogoUI()
  }

  private fun initNotifications() {
    // Any notification value that is not one of the three listed cases hides the banner instead of
    // showing it.
    authModel.notificationData.observe(viewLifecycleOwner) { notification ->
      val data = when (notification) {
        SignIn.Notification.ResetPasswordSent ->
          NotificationData(
            type = AXSBanner.Type.Info,
            message = getString(R.string.axs_sign_in_notification_reset_password_email_sent)
          )
        // This is the only notification that hides itself; the others get a close icon from
        // showNotification.
        SignIn.Notification.JustSignedOut ->
          NotificationData(
            type = AXSBanner.Type.Info,
            message = getString(R.string.axs_sign_in_notification_just_sing_out),
            autoHide = true
          )
        SignIn.Notification.Error ->
          NotificationData(
            type = AXSBanner.Type.Warning,
            message = getString(R.string.axs_app_unknown_error_action_close)
          )
        else -> null
      }
      if (data != null) {
        showNotification(data)
      } else {
        binding.axsSignInBanner.hide()
      }
    }
  }

  private fun initThirdPartySignInProviders() {
    // The "more ways" entry is shown only when the model allows it, and the dialog lists only the
    // options the model reports as enabled.
    binding.axsSignInMoreWays.makeVisibleOrGone(model.isMoreLoginWaysAvailable())
    binding.axsSignInMoreWays.setOnClickListener {
      val dialog = SignInWaysDialog()
      dialog.arguments = SignInWaysDialog.getBundle(
        AXSSocialLoginOption.values()
          .toList()
          .filter { model.isLoginEnabled(it) },
      )
      dialog.show(parentFragmentManager, "signin")
    }

    // The selected option arrives as a name under KEY_SELECTED. A missing value gives null and
    // falls into the empty else branch; a name that is not an AXSSocialLoginOption constant makes
    // valueOf throw.
    setFragmentResultListener("com.belrelia.sdk.auth.signin.more_ways") { _, bundle ->
      val option = bundle.getString(SignInWaysDialog.KEY_SELECTED)?.let(AXSSocialLoginOption::valueOf)
      when (option) {
        // Facebook supplies a user id and never a redirect URL or error, whereas Blizzard and
        // Apple supply a redirect URL and an error.
        AXSSocialLoginOption.FACEBOOK -> FacebookDialog().show(childFragmentManager) { _, result ->
          handleExternalSignInResult(
            token = result?.token,
            redirectUrl = null,
            userId = result?.userId,
            error = null,
            authRequestProvider = model::signInWithFacebook,
          )
        }
        AXSSocialLoginOption.BLIZZARD -> BlizzardDialog().show(childFragmentManager) { _, result ->
          handleExternalSignInResult(
            token = result?.token,
            redirectUrl = result?.redirectUrl,
            userId = null,
            error = result?.error,
            authRequestProvider = model::signInWithBlizzard,
          )
        }
        AXSSocialLoginOption.APPLE -> AppleDialog().show(childFragmentManager) { _, result ->
          handleExternalSignInResult(
            token = result?.token,
            redirectUrl = result?.redirectUrl,
            userId = null,
            error = result?.error,
            authRequestProvider = model::signInWithApple,
          )
        }
        else -> {}
      }
    }
  }

  private fun initLogoUI() {
    // Exactly one of the text label and the logo is visible.
    binding.axsSignInSdkLabel.makeVisibleOrGone(!model.isAxsLogoVisible())
    binding.axsSignInSdkLogo.makeVisibleOrGone(model.isAxsLogoVisible())
  }

  // Redirect-based providers return a redirect URL, the others a user id
  internal fun handleExternalSignInResult(
    token: String?,
    redirectUrl: String?,
    userId: String?,
    error: String?,
    authRequestProvider: ((String, String) -> Unit)
  ) {
    // The redirect branch is checked first and requires only a non-null URL, so an empty redirect
    // URL is still sent. For example, token "t", redirectUrl null and userId "u" calls
    // authRequestProvider("t", "u"). If the token is empty and there is no error, nothing happens.
    if (!token.isNullOrEmpty() && redirectUrl != null) {
      authRequestProvider(token, redirectUrl)
    } else if (!token.isNullOrEmpty() && !userId.isNullOrEmpty()) {
      authRequestProvider(token, userId)
    } else if (error != null) {
      showNotification(
        NotificationData(
          type = AXSBanner.Type.Warning,
          message = error,
        )
      )
    }
  }

  override fun onResume() {
    super.onResume()
    // The account is reloaded on every resume, including a return from a provider dialog or from
    // another screen.
    model.reloadAccount()
  }

  override fun showAuthError(error: AXSSignInError?) {
    super.showAuthError(error)

    // The password is cleared for every kind of error before the error is shown.
    binding.axsSignInPassword.editText?.clearText()
    if (error?.invalidCredentials == true) {
      binding.axsSignInError.text =
        getString(R.string.axs_sign_in_credentials_error)
      binding.axsSignInError.makeVisible()
    } else if (error?.distilBlocked == true) {
      showDistilError(binding.axsSignInBanner)
    } else {
      // A null error message is replaced with the generic error string inside showNotification.
      showNotification(
        NotificationData(
          type = AXSBanner.Type.Warning,
          message = error?.message,
        )
      )
    }
  }

  private fun showNotification(data: NotificationData) {
    (binding.axsSignInBanner.reset()
      .message(
        type = data.type,
        text = data.message ?: getString(R.string.axs_app_unknown_error_action_close)
      )).apply {
      if (data.autoHide) {
        autoHide()
      } else {
        // Closing a sticky banner also clears the shared notification, so it is not shown again on
        // the next observation.
        icon(R.drawable.axs_ic_toolbar_close) { authModel.clearNotification() }
      }
    }.show()
  }

  override fun onBackPressed(): Boolean {
    view?.let { it.hideKeyboard() }
    // finishAuthFlow runs only when navigateUp toward the sign-up destination returns false.
    return getNavController().navigateUp(R.id.axs_sign_up_fragment, finishIfNotFound = false) ||
      finishAuthFlow().so(true)
  }

  /**
   * autoHide defaults to false, so unless a caller sets it, the banner stays until it is
   * dismissed.
   */
  private data class NotificationData(
    val type: AXSBanner.Type,
    val message: String?,
    val autoHide: Boolean = false,
  )
}
