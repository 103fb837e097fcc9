/*
 * Writes the team's games from the calendar feed into a calendar owned by the given account, then
 * reports success or failure to a listener. updateCalendar runs the sync on the caller's thread or
 * a new one and retries it. Each sync fetches and parses the feed, finds or creates the account's
 * calendar, deletes every event in that calendar, and inserts one event per game. Every write goes
 * through asSyncAdapter so the Calendar provider treats it as coming from the account's sync
 * adapter.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.lucidappeal.appmold.R;

import java.util.TimeZone;

/**
 * Writes the team's games from the calendar feed into a calendar of the app's own account on the device (the
 * Calendar provider), replacing the games written before.
 */
public class CalendarUpdateSyncAdapter {

    /**
     * Each game is given a fixed length of 150 minutes: 150 × 60 × 1000 = 9,000,000 ms.
     */
    private static final long GAME_LENGTH_MILLIS = 150 * 60 * 1000;

    /** Syncs on a new thread when background, retrying a failed sync up to retries times, then tells the listener. */
    public static void updateCalendar(Context context, Account account, CalendarSyncListener listener, int retries, boolean background) {
        Runnable sync = () -> {
            boolean success = false;
            // The loop makes at most retries + 1 attempts and stops at the first success. With
            // retries 0 it makes one attempt; with retries 2 it makes up to three.
            for (int attempt = 0; attempt <= retries && !success; attempt++) {
                success = sync(context, account);
            }
            // In background mode the listener is called on the new thread, not on the thread that
            // called updateCalendar.
            listener.onCalendarSyncComplete(success);
        };
        if (background) {
            new Thread(sync).start();
        } else {
            sync.run();
        }
    }

    private static boolean sync(Context context, Account account) {
        // Without an account there is no calendar to write to, so the attempt fails at once and
        // the retry loop may try again.
        if (account == null) return false;
        try {
            Connection connection = ConnectionFactory.getConnection(BaseConfig.BASE_URL + context.getString(R.string.LOADING_PATH_CALENDAR),
                    ConnectionFactory.RequestMethod.GET, null, null, null, true, false, false);
            // If the feed request fails, nothing is deleted, so the events written by the last
            // good sync stay in place.
            if (!connection.successfulResponse()) return false;
            GameCalendarData data = new GameCalendarData(NodeFactory.nodeFromBytes(connection.data));
            ContentResolver resolver = context.getContentResolver();
            // The name is used only when the calendar has to be created. An existing calendar
            // keeps the name it was given.
            long calendarId = calendarId(resolver, account, data.team.fullName + " Schedule");
            // Clearing the calendar before inserting makes each sync a full replacement. Without
            // this step, every run would add a second copy of each game.
            resolver.delete(asSyncAdapter(CalendarContract.Events.CONTENT_URI, account),
                    CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(calendarId)});
            for (Event event : data.events()) {
                // The cast assumes every event in the feed is a game. Any other kind throws a
                // ClassCastException, which is caught below and makes the attempt fail.
                ScheduleGameStats game = (ScheduleGameStats) event;
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                // A home game reads "name vs opponent" and an away game reads "name @ opponent".
                values.put(CalendarContract.Events.TITLE, game.home ? data.team.name + " vs " + game.opponent : data.team.name + " @ " + game.opponent);
                // If a game's timestamp failed to parse, date_cal is null. The
                // NullPointerException is caught below and the attempt fails, after the old events
                // have already been deleted.
                values.put(CalendarContract.Events.DTSTART, game.date_cal.getTimeInMillis());
                values.put(CalendarContract.Events.DTEND, game.date_cal.getTimeInMillis() + GAME_LENGTH_MILLIS);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                // SYNC_DATA1 stores the feed's game id with each event.
                values.put(CalendarContract.Events.SYNC_DATA1, game.id);
                resolver.insert(asSyncAdapter(CalendarContract.Events.CONTENT_URI, account), values);
            }
            return true;
        } catch (RuntimeException e) {
            DLog.e("Error writing the games to the calendar", e);
            return false;
        }
    }

    /** The account's calendar, made on the first sync. */
    private static long calendarId(ContentResolver resolver, Account account, String name) {
        // Takes the first calendar found for the account's name and type, or creates one.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{account.name, account.type}, null)) {
            // A null cursor or an empty result falls through to creating the calendar.
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account.name);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, account.type);
        values.put(CalendarContract.Calendars.NAME, name);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        // Owner access lets this account write and delete events in its own calendar.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account.name);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        Uri uri = resolver.insert(asSyncAdapter(CalendarContract.Calendars.CONTENT_URI, account), values);
        // The provider returns the new row's URI, and its last path segment is the calendar's
        // numeric id.
        return Long.parseLong(uri.getLastPathSegment());
    }

    private static Uri asSyncAdapter(Uri uri, Account account) {
        // The Calendar provider needs the sync-adapter flag together with the account name and
        // type before it lets the account create calendars and write their rows.
        return uri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account.name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, account.type).build();
    }
}
