package com.belrelia.sdk.ui.data.repositories

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's appearance; [configMode] is the AppCompatDelegate night mode for it.
 */
enum class NightMode(val configMode: Int) {
    Light(AppCompatDelegate.MODE_NIGHT_NO),
    Dark(AppCompatDelegate.MODE_NIGHT_YES),
    Auto(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    companion object {
        /** Any code other than "no" or "yes" follows the system. */
        fun fromNightModeCode(code: Int): NightMode = values().firstOrNull { it.configMode == code } ?: Auto

        /** The mode a configuration is shown in. */
        fun fromConfiguration(configuration: Configuration): NightMode =
            if (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) Dark else Light
    }
}
