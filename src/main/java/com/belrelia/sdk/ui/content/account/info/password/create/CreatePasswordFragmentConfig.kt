package com.belrelia.sdk.ui.content.account.info.password.create

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

/** The create-password screen: its layout under the toolbar, no bottom bar. */
internal val createPasswordFragmentConfig: BaseFragment.ScreenConfig.() -> Unit = {
    layout = R.layout.axs_account_info_create_password_fragment
    setBotBarVisible(false)
}
