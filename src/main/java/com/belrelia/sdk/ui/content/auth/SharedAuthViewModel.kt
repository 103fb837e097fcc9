/*
 * Holds the authorization state and a single sign-in notification slot for the fragments that
 * share this view model. authState is recomputed from IsUserAuthorized at construction and after
 * logout.
 */
package com.belrelia.sdk.ui.content.auth

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState
import com.belrelia.sdk.ui.content.auth.signin.SignIn
import com.belrelia.sdk.usecases.user.auth.SignOut
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized

/**
 * Holder of authentication state and notifications shared between fragments.
 */
class SharedAuthViewModel(
		private val isUserAuthorized: IsUserAuthorized,
		private val signOut: SignOut,
) : BaseViewModel() {

	val authState = AppLiveData<AuthorizationState>(AuthorizationState.Unauthorized)

	val notificationData = AppLiveData<SignIn.Notification?>(null)

	var pendingFbDisconnect = false

	init {
		updateAuthState()
	}

	private fun isUserAuthorized() = isUserAuthorized.invoke(IsUserAuthorized.Request()).data.isAuthorized

	fun updateAuthState() {
		val state = if (isUserAuthorized()) AuthorizationState.Authorized else AuthorizationState.Unauthorized
		// Assigns only when the state changes, so an unchanged state is never set again.
		if (authState.value != state) authState.value = state
	}

	fun logout(updateState: Boolean = true) {
		signOut(SignOut.Request(false))

		// Callers that pass false keep authState at its old value until they call updateAuthState
		// themselves.
		if (updateState) updateAuthState()
	}

	fun notify(notification: SignIn.Notification) {
		notificationData.postValue(notification)
	}

	/**
	 * Resets the notification slot to its initial null.
	 */
	fun clearNotification() {
		notificationData.postValue(null)
	}
}
