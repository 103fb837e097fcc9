/*
 * Hosts one navigation graph inside a FrameLayout created in code. On a fresh start it creates the
 * NavHostFragment with navArgs and makes it the primary navigation fragment. Home and back are
 * first offered to the screen the host currently shows; only when that screen declines do they
 * fall back to finishing the activity or to default back handling.
 */
package com.belrelia.sdk.ui.integration

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

/**
 * Hosts one navigation graph of the SDK screens; the start destination gets [navArgs] (the
 * intent extras unless a screen says otherwise). Back and home go to the shown screen first.
 */
abstract class AXSIntegrationActivity(@NavigationRes private val navGraphRes: Int) : AppCompatActivity() {

    /**
     * Read only when the host is first created; after the activity is recreated, the restored host
     * keeps the arguments it was given then.
     */
    open val navArgs: Bundle? get() = intent.extras

    /**
     * Finds the host by the container id, then the fragment the host marks as primary, which is
     * its current destination; this is null when that fragment is not a BaseFragment.
     */
    private val currentScreen: BaseFragment<*>?
        get() = (supportFragmentManager.findFragmentById(R.id.axs_integration_nav_host) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? BaseFragment<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container id has to match the one replaced below and the one currentScreen searches,
        // or the screen lookup returns null.
        setContentView(FrameLayout(this).apply { id = R.id.axs_integration_nav_host })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the fragment manager restores the host together with its back stack, so
        // a new one is created only on a fresh start.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(navGraphRes, navArgs)
            supportFragmentManager.beginTransaction()
                .replace(R.id.axs_integration_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home finishes the activity unless the screen returns true; a missing screen or false
            // both lead to finish.
            if (currentScreen?.onHomePressed() != true) finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // True means the screen consumed back; anything else, including no screen, runs the
        // default back handling.
        if (currentScreen?.onBackPressed() == true) return
        super.onBackPressed()
    }
}
