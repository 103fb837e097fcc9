package com.belravel.nba.mobile.social.hub;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The team's social networks. */
public class SocialHubActivity extends YinzMenuActivity {
}
