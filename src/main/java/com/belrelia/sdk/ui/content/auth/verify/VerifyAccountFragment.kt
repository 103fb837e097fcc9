/*
 * Shows the account-verification step of the auth flow. Two view-model states drive it: the
 * account loader and the email-sending state. Each observer checks both, so the send button and
 * the progress spinner never show together. The email result raises a banner. The account reloads
 * on every resume. Close, back and home all remove the Migration requirement and hand the new
 * result to processAuthResult.
 */
package com.belrelia.sdk.ui.content.auth.verify

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.databinding.AxsAuthVerifyAccountFragmentBinding
import com.belrelia.sdk.ui.template.AXSBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyAccountFragment : AuthStepFragment<AxsAuthVerifyAccountFragmentBinding>() {
    private val model: VerifyAccountViewModel by viewModel()

    init {
        configureFragment { layout = R.layout.axs_auth_verify_account_fragment }
    }

    override val authStepViewModel: VerifyAccountViewModel get() = model

    override fun bind(view: View): AxsAuthVerifyAccountFragmentBinding =
        AxsAuthVerifyAccountFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays visible while either request is running. A loaded result goes to
        // processAuthResult only when loading has finished and data is non-null.
        model.loader.observe(viewLifecycleOwner, Observer { state ->
            binding.axsVerifyAccountSendEmail.makeVisibleOrInvisible(!state.isLoading && !model.emailSendingState.isLoading)
            binding.axsVerifyAccountProgress.makeVisibleOrInvisible(state.isLoading || model.emailSendingState.isLoading)

            if (!state.isLoading) {
                state.data?.let { model.processAuthResult(result = it) }
            }
        })

        // When data is true, an info banner appears and hides itself. When it is false, the
        // warning from showError appears. Null data shows no banner.
        model.emailSendingState.observe(viewLifecycleOwner, Observer { state ->
            binding.axsVerifyAccountSendEmail.makeVisibleOrInvisible(!state.isLoading && !model.loader.isLoading)
            binding.axsVerifyAccountProgress.makeVisibleOrInvisible(state.isLoading || model.loader.isLoading)

            if (!state.isLoading) {
                state.data?.let { sent ->
                    if (sent) {
                        binding.axsVerifyAccountBanner
                            .reset()
                            .message(
                                AXSBanner.Type.Info,
                                getString(R.string.axs_verify_account_notification_email_sent)
                            )
                            .autoHide()
                            .show()
                    } else {
                        showError()
                    }
                }
            }
        })

        binding.axsVerifyAccountCloseBtn.setOnClickListener { continueAuthFlow() }
        binding.axsVerifyAccountSendEmail.setOnClickListener { model.sendEmail() }
    }

    /**
     * The base handling runs first, then this screen adds its own warning banner.
     */
    override fun showAuthError(error: AXSSignInError?) {
        super.showAuthError(error)
        showError()
    }

    /**
     * Unlike the email-sent banner, this warning has a close icon and no autoHide, so it stays
     * shown.
     */
    private fun showError() {
        binding.axsVerifyAccountBanner
            .reset()
            .message(AXSBanner.Type.Warning, getString(R.string.axs_app_unknown_error_action_close))
            .icon(R.drawable.axs_ic_toolbar_close)
            .show()
    }

    // Drops the migration requirement and moves on with the auth flow
    private fun continueAuthFlow() {
        // The work runs in a coroutine on the main dispatcher, so processAuthResult is called on
        // the main thread once removeRequirement returns.
        scope.launch(Dispatchers.Main) {
            val result = model.authFlow.removeRequirement(AXSAuthRequirement.Migration)
            model.processAuthResult(result = result)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the loader, for example after the user returns from
        // verifying elsewhere. The loader observer then processes the new result.
        model.reloadAccount()
    }

    /**
     * The toolbar home action follows exactly the same path as back.
     */
    override fun onHomePressed(): Boolean {
        return onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        // Back does not simply leave the screen; it runs the same requirement-removal path as the
        // close button.
        return continueAuthFlow().so(true)
    }
}
