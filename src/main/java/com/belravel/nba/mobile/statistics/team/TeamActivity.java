package com.belravel.nba.mobile.statistics.team;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The team's page. */
public class TeamActivity extends YinzMenuActivity {
}
