package com.belrelia.sdk.ui.content.auth.signin

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

/** The sign-in screen draws its own close button: no toolbar, no bottom bar. */
internal object SignInFragmentConfig : (BaseFragment.ScreenConfig) -> Unit {
    override fun invoke(configuration: BaseFragment.ScreenConfig) {
        configuration.layout = R.layout.axs_auth_signin_fragment
        configuration.setToolbarVisible(false)
        configuration.setBotBarVisible(false)
    }
}
