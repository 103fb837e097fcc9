package com.belravel.nba.mobile.settings.application;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;

/** The app's own on/off settings (LOCATION, ...), kept in the application settings preferences by name. */
public class CustomSettingsManager {

    private static final String PREFS = "Application Settings Preferences Filename";

    /** Turns the named setting on, as when the user grants what it needs. */
    public static void enable(String setting) {
        BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(setting, true).apply();
    }
}
