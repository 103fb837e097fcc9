package com.belravel.nba.mobile.ticketmaster;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** Links the fan's ticket account. */
public class TMAccountLinkActivity extends YinzMenuActivity {
}
