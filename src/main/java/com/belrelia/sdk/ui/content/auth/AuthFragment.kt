/*
 * Entry screen of the auth graph: it forwards once to the sign-in or sign-up subgraph picked by
 * the mode argument. It then waits for a child screen to report success through a fragment result,
 * identifies the user to analytics and navigates up.
 */
package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.content.auth.base.BaseAuthFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AuthFragment : BaseAuthFragment<ViewBinding>() {

	private val args by navArgs<AuthFragmentArgs>()

	private val model by viewModel<AuthViewModel> { parametersOf(args.mode) }

	private val analyticsProvider by inject<AnalyticsProvider>()

	init {
		configureFragment { }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		model.state.observe(viewLifecycleOwner) { state ->
			when (state) {
				AuthViewModel.State.GoToSignUp -> {
					model.clearScope()
					// The state switches to WaitingForSignIn before navigating. When this view is
					// recreated on return, the replayed state then falls into the else branch
					// instead of navigating again.
					model.waitForSignIn()
					getNavController().navigate(AuthFragmentDirections.actionAxsAuthToSignUp())
				}
				AuthViewModel.State.GoToSignIn -> {
					model.clearScope()
					model.waitForSignIn()
					getNavController().navigate(AuthFragmentDirections.actionAxsAuthToSignIn())
				}
				AuthViewModel.State.SignedInPerformed -> {
					model.userProfile?.let { analyticsProvider.identifyUser(it) }
					goBack()
				}
				else -> {}
			}
		}
		// Any result under this key counts as success, and its bundle is ignored.
		setFragmentResultListener("com.belrelia.sdk.auth.result") { _, _ ->
			model.markSignInAsPerformed()
		}
	}

	override fun onBackPressed() = goBack().so(true)

	/**
	 * Clears the auth flow state before leaving so that none of it carries over to the next visit.
	 */
	private fun goBack() {
		model.clearScope()
		navigateUp()
	}
}
