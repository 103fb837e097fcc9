package com.belravel.nba.mobile.settings.notifications;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The settings of the app's notifications. */
public class NotificationSettingsActivity extends YinzMenuActivity {
}
