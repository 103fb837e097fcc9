package com.belrelia.sdk.ui.content.auth.base.entrypoint

import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.template.AXSBanner

/**
 * A screen where an auth flow starts; its [model] drives the steps that follow.
 */
abstract class AuthEntryPointFragment<Binding : ViewBinding> : AuthStepFragment<Binding>() {

    abstract val model: AuthEntryPointViewModel

    override val authStepViewModel: AuthEntryPointViewModel get() = model

    /** Tells the user that the request was blocked as automated traffic. */
    protected fun showDistilError(banner: AXSBanner) {
        banner.reset().message(AXSBanner.Type.Error, R.string.axs_auth_distil_blocked_error).show()
    }
}
