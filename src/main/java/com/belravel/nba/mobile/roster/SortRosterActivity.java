package com.belravel.nba.mobile.roster;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The team's roster. */
public class SortRosterActivity extends YinzMenuActivity {
}
