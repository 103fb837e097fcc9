package com.belravel.nba.mobile.settings.application;

/** The app's settings in the league's apps. */
public class LeagueApplicationSettingsActivity extends ApplicationSettingsActivity {
}
