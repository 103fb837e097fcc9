package com.belrelia.sdk.ui.content.auth.base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.navController
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * This is a base authorization fragment from which all another auth fragments should inherit.
 * This class provides navigation logic and controls auth flow state, which is described by the
 * shared auth model instance: [authModel].
 */
abstract class BaseAuthFragment<Binding : ViewBinding> : BaseFragment<Binding>() {

    companion object {

        /**
         * This field holds the key under which the authorization flow result is delivered
         * via [setFragmentResult].
         */
        const val KEY_RESULT = "com.belrelia.sdk.auth.result"
    }

    /**
     * Koin's sharedViewModel scopes both models to the host activity, so every auth step fragment
     * sees the same instances.
     */
    private val appModel: AppViewModel by sharedViewModel<AppViewModel>()
    private val authModel: SharedAuthViewModel by sharedViewModel<SharedAuthViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every auth fragment with a live view reloads order history whenever the shared state
        // turns Authorized.
        authModel.authState.observe(viewLifecycleOwner, {
            if (it == AuthorizationState.Authorized) appModel.reloadOrderHistory()
        })
    }

    /**
     * This function should be called, when the auth process is successfully over. It causes to
     * store a current auth state into [authModel] and launches back navigation routine, which is
     * managed by [navigateBackToAuthStart] method without clearing user's data.
     */
    fun finishAuthFlow() {
        // The shared state is updated before navigating away, so it is already current when the
        // auth start screen is reached.
        authModel.updateAuthState()
        navigateBackToAuthStart(clearUserData = false)
    }

    /**
     * This function triggers back navigation and transition to the auth start fragment.
     * @param clearUserData should be set to true if the authorization flow is broken and all
     * user's data should be cleared.
     */
    protected fun navigateBackToAuthStart(clearUserData: Boolean = true) {
        // A finished flow skips this; a broken flow logs the user out before leaving.
        if (clearUserData) authModel.logout(false)
        // The bundle is empty: listeners under KEY_RESULT learn only that the auth flow ended, not
        // its outcome.
        setFragmentResult(KEY_RESULT, bundleOf())
        navController.navigateUp(R.id.axs_auth_fragment)
    }
}
