package com.belravel.nba.mobile.cheerleaders.roster;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The cheerleaders' roster. */
public class CheerleaderRosterActivity extends YinzMenuActivity {
}
