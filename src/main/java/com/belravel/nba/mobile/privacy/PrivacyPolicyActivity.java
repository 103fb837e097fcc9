package com.belravel.nba.mobile.privacy;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The app's privacy policy. */
public class PrivacyPolicyActivity extends YinzMenuActivity {
}
