/*
 * Lets the user choose light, dark or auto appearance and applies the choice only when it is
 * saved. mode holds the pending selection and modeCurrent holds the mode in effect when the view
 * was created. applyNightMode updates mode and checks the matching control. Saving stores mode
 * through the view model, sets it as the app's default night mode, reports the old and new themes
 * to analytics, then navigates up.
 */
package com.belrelia.sdk.ui.content.account.appearance

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.data.repositories.NightMode
import com.belrelia.sdk.ui.databinding.AxsAccountAppearanceFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppearanceFragment : BaseFragment<AxsAccountAppearanceFragmentBinding>() {

    private val model: AppearanceViewModel by viewModel()

    private val analyticsProvider: AnalyticsProvider by inject()

    private lateinit var mode: NightMode
    private lateinit var modeCurrent: NightMode

    init {
        configureFragment { }
    }

    override fun bind(view: View): AxsAccountAppearanceFragmentBinding = AxsAccountAppearanceFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mode = NightMode.fromNightModeCode(AppCompatDelegate.getDefaultNightMode())
        // Fixed here so the analytics event can report the theme in effect before the change.
        modeCurrent = mode
        applyNightMode(mode)

        binding.axsAppearanceLight.setOnClickListener { applyNightMode(NightMode.Light) }
        binding.axsAppearanceDark.setOnClickListener { applyNightMode(NightMode.Dark) }
        binding.axsAppearanceAuto.setOnClickListener { applyNightMode(NightMode.Auto) }
        binding.axsAppearanceSave.setOnClickListener {
            // Saving goes through the view model before the night mode is applied to the app.
            model.saveNightMode(mode)
            AppCompatDelegate.setDefaultNightMode(mode.configMode)
            val themeParameters = mapOf(
                "currentTheme" to modeCurrent,
                "newTheme" to mode
            )
            analyticsProvider.trackEventWithValue("myAccountAppearanceChange", themeParameters)
            navigateUp()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A configuration change replaces any unsaved selection with the mode read from the new
        // configuration.
        applyNightMode(NightMode.fromConfiguration(newConfig))
    }

    private fun applyNightMode(mode: NightMode) {
        this.mode = mode
        binding.axsAppearanceLight.isChecked = mode == NightMode.Light
        binding.axsAppearanceDark.isChecked = mode == NightMode.Dark
        binding.axsAppearanceAuto.isChecked = mode == NightMode.Auto
    }

}
