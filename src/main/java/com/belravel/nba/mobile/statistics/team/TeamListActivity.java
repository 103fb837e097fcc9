package com.belravel.nba.mobile.statistics.team;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The league's teams. */
public class TeamListActivity extends YinzMenuActivity {
}
