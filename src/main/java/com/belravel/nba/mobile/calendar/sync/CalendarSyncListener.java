package com.belravel.nba.mobile.calendar.sync;

/** Told when the team's games have been written to the device calendar, or could not be. */
public interface CalendarSyncListener {

    void onCalendarSyncComplete(boolean success);
}
