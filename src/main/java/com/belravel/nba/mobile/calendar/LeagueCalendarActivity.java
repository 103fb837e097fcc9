package com.belravel.nba.mobile.calendar;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The league's calendar of games. */
public class LeagueCalendarActivity extends YinzMenuActivity {
}
