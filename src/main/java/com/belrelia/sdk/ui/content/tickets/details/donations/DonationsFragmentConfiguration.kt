/*
 * Configures the donations screen by setting the layout it inflates on the screen config it
 * receives.
 */
package com.belrelia.sdk.ui.content.tickets.details.donations

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

internal object DonationsFragmentConfiguration : (BaseFragment.ScreenConfig) -> Unit {
    override fun invoke(configuration: BaseFragment.ScreenConfig) {
        configuration.layout = R.layout.axs_tickets_donations_fragment
    }
}
