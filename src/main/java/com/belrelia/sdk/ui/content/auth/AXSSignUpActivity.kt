/*
 * Hosts the same auth graph as the sign-in activity but starts it in SignUp mode. The caller gets
 * RESULT_OK only if a user ends up authorized.
 */
package com.belrelia.sdk.ui.content.auth

import android.app.Activity
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.integration.AXSIntegrationActivity
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized
import org.koin.android.ext.android.inject

class AXSSignUpActivity : AXSIntegrationActivity(R.navigation.axs_auth) {

	private val isUserAuthorized: IsUserAuthorized by inject()

	override val navArgs = AuthFragmentArgs(AuthMode.SignUp).toBundle()

	override fun finish() {
		// This check runs at finish time, so any authorization gained during the flow counts.
		if (isUserAuthorized.invoke(IsUserAuthorized.Request()).data.isAuthorized)
			setResult(Activity.RESULT_OK)

		super.finish()
	}
}
