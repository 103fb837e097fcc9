package com.belravel.nba.mobile.calendar.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.calendar.RedesignCalendarActivity;

/**
 * Enabled once the user has added the games to the calendar: schedules the daily sync, and syncs at once when it
 * is sent a broadcast.
 */
public class CalendarUpdateSyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CalendarUpdateSyncAdapter.updateCalendar(context, RedesignCalendarActivity.getSyncAccount(context), success -> { }, 0, true);
    }

    public static void scheduleCalendarUpdates(Context context) {
        PeriodicCalendarSyncWorker.Companion.scheduleWork(context);
    }
}
