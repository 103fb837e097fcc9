package com.belravel.nba.mobile.standings;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The league's standings. */
public class StandingsActivity extends YinzMenuActivity {
}
