package com.belravel.nba.mobile.settings.application;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The app's settings. */
public class ApplicationSettingsActivity extends YinzMenuActivity {
}
