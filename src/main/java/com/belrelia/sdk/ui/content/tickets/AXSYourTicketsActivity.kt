/*
 * Hosts the your-tickets navigation graph and asks the shared AppViewModel to reload order history
 * when it is created. While the activity is resumed, it listens for in-app broadcasts and swaps
 * itself for the account screen when it gets NavigateToMyAccount. The receiver is registered in
 * onResume and unregistered in onPause, so broadcasts only act while the screen is in the
 * foreground.
 */
package com.belrelia.sdk.ui.content.tickets

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle

import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.content.account.AXSMyAccountActivity
import com.belrelia.sdk.ui.integration.AXSIntegrationActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AXSYourTicketsActivity : AXSIntegrationActivity(R.navigation.axs_your_tickets) {

    private val model by viewModel<AppViewModel>()
    private var axsBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, including recreation, because savedInstanceState is not
        // checked.
        model.reloadOrderHistory(true)
    }

    override fun onResume() {
        super.onResume()
        axsBroadcastReceiver = InAppBroadcast.registerReceiver(this) {
            when (it) {
                InAppBroadcast.NavigateToMyAccount -> {
                    // The activity finishes before starting the account screen, so pressing Back
                    // from that screen does not return here.
                    finish()
                    startActivity(Intent(this, AXSMyAccountActivity::class.java))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The field keeps the old receiver after it is unregistered, and the next onResume
        // replaces it.
        axsBroadcastReceiver?.let {
            InAppBroadcast.unregisterReceiver(this, it)
        }
    }
}
