package com.belravel.nba.mobile.social;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The team's tweets. */
public class TwitterKitActivity extends YinzMenuActivity {
}
