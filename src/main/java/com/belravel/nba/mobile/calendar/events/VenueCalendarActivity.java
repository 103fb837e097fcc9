package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The calendar of the venue's events. */
public class VenueCalendarActivity extends YinzMenuActivity {
}
