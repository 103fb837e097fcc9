package com.belravel.nba.mobile.statistics;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The team's statistics. */
public class TeamStatisticsActivity extends YinzMenuActivity {
}
