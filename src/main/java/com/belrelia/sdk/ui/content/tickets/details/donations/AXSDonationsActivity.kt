/*
 * Hosts the donations navigation graph and hands the donation result back to whoever started it.
 * getIntent puts the order id into the start fragment's arguments. When the shared model reports a
 * donated charity, the activity sets RESULT_OK, adds the charity under KEY_CHARITY when it is
 * non-null, and finishes.
 */
package com.belrelia.sdk.ui.content.tickets.details.donations

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.integration.AXSIntegrationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AXSDonationsActivity
: AXSIntegrationActivity(R.navigation.axs_donations) {

    companion object {
        fun getIntent(context: Context, order: AXSOrder) =
                Intent(context, AXSDonationsActivity::class.java)
                        .putExtras(DonationsFragmentArgs(order.id).toBundle())

        internal const val KEY_CHARITY = "charity"
    }

    // Activity-scoped, so the donations fragment's sharedViewModel resolves to this same instance
    // and its writes reach the observer below.
    private val model by viewModel<DonationsSharedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.donatedCharity.observeLater(this) { charity ->
            Intent().apply {
                charity?.let { putExtra(KEY_CHARITY, it) }
            }.let { data -> setResult(Activity.RESULT_OK, data) }
            finish()
        }

    }

}
