package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The list of the venue's events. */
public class EventsListActivity extends YinzMenuActivity {
}
