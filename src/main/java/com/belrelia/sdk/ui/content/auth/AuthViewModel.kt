/*
 * Keeps the auth entry screen's navigation state, which starts at GoToSignIn or GoToSignUp
 * according to mode. It also exposes the current profile and a reset of the AuthFlow state.
 */
package com.belrelia.sdk.ui.content.auth

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.usecases.user.auth.AuthFlow
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

class AuthViewModel(
		val mode: AuthMode,
		private val flow: AuthFlow,
		private val getCurrentUserProfile: GetCurrentUserProfile
) : BaseViewModel() {

	sealed class State {
		object GoToSignIn : State()
		object GoToSignUp : State()

		object WaitingForSignIn : State()
		object SignedInPerformed : State()
	}

	val state = AppLiveData<State>(if (mode == AuthMode.SignIn) State.GoToSignIn else State.GoToSignUp)

	/**
	 * Read fresh on every access. It is null when the use case returns no data or no profile.
	 */
	val userProfile: AXSUserProfile? get() = getCurrentUserProfile.invoke(GetCurrentUserProfile.Request())
			.data?.profile

	fun waitForSignIn() {
		state.value = State.WaitingForSignIn
	}

	fun markSignInAsPerformed() {
		state.value = State.SignedInPerformed
	}

	fun clearScope() {
		flow.clearState()
	}
}
