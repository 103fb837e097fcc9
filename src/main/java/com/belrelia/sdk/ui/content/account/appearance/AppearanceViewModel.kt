/*
 * Stores the night mode the user picks in UiPreferencesRepository. This model only writes the
 * setting; it never reads it back.
 */
package com.belrelia.sdk.ui.content.account.appearance

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.data.repositories.NightMode
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository

class AppearanceViewModel(private val uiPreferences: UiPreferencesRepository) : BaseViewModel() {

    /** Keeps the chosen appearance for the next start. */
    fun saveNightMode(mode: NightMode) {
        uiPreferences.nightMode = mode
    }
}
