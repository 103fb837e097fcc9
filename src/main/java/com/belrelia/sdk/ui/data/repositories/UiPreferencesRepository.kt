/*
 * Stores the special-theme flag and the night mode in a private SharedPreferences file; each
 * setter writes through apply, so the disk write happens in the background while reads see the new
 * value at once.
 */
package com.belrelia.sdk.ui.data.repositories

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * The user's look-and-feel choices, kept in the SDK's UI preferences.
 */
class UiPreferencesRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Whether the user switched the special (team) theme. */
    var isSpecialThemeCustomized: Boolean
        get() = preferences.getBoolean(KEY_SPECIAL_THEME, false)
        set(value) = preferences.edit().putBoolean(KEY_SPECIAL_THEME, value).apply()

    /**
     * Stored as the AppCompatDelegate code; absent means follow the system, and an unknown code
     * reads back as Auto.
     */
    var nightMode: NightMode
        get() = NightMode.fromNightModeCode(preferences.getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        set(value) = preferences.edit().putInt(KEY_NIGHT_MODE, value.configMode).apply()

    private companion object {
        const val PREFERENCES = "com.belrelia.sdk.ui.preferences"
        const val KEY_SPECIAL_THEME = "special_theme_customized"
        const val KEY_NIGHT_MODE = "night_mode"
    }
}
