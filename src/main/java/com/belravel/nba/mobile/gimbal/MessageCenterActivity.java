package com.belravel.nba.mobile.gimbal;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The messages the venue's beacons sent. */
public class MessageCenterActivity extends YinzMenuActivity {
}
