/*
 * Tells the customize screen whether the team theme can be offered and whether it is on, and
 * toggles it. Availability is read once from the current region when the model is built, while
 * isCustomized reads the stored preference on every access. switchTheme flips the stored flag and
 * then sends an analytics event with the new value and whether the user is signed in.
 */
package com.belrelia.sdk.ui.content.account.customize

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized

/**
 * The special (team) theme: offered where the region supports it; switching it is kept and tracked.
 */
class CustomizeViewModel(
    private val uiPreferences: UiPreferencesRepository,
    getCurrentRegion: GetCurrentRegion,
    private val isUserAuthorized: IsUserAuthorized,
    private val analyticsProvider: AnalyticsProvider
) : BaseViewModel() {

    /**
     * Computed once at construction. A region change afterwards is not reflected until a new model
     * is built.
     */
    val isAvailable: Boolean = getCurrentRegion(GetCurrentRegion.Request()).data.region.isThemeCustomizationSupported

    val isCustomized: Boolean get() = uiPreferences.isSpecialThemeCustomized

    fun switchTheme() {
        uiPreferences.isSpecialThemeCustomized = !uiPreferences.isSpecialThemeCustomized
        // The flag is read after the flip, so the event reports the new state. For example, off
        // becomes on and the event says "customized" true.
        analyticsProvider.trackEventWithValue("myAccountCustomizeTheme", mapOf(
            "customized" to uiPreferences.isSpecialThemeCustomized,
            "signedIn" to isUserAuthorized(IsUserAuthorized.Request()).data.isAuthorized
        ))
    }
}
