/*
 * Runs the periodic calendar sync worker directly against an in-memory Calendar provider and the
 * local config server. The provider keeps calendars and events in two static lists that the tests
 * read. Its query, insert and delete cover the account lookup, the writes and the clearing a sync
 * performs. The test syncs twice and checks that the second sync replaced the season rather than
 * doubling it: one calendar and seven events.
 */
package com.belravel.nba.mobile.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.calendar.sync.PeriodicCalendarSyncWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import servers.ConfigServer;

/** The daily sync writes the season's games from the calendar feed into the device calendar, replacing the last sync's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CalendarSyncTest {

    /** The device's Calendar provider: its calendars and events in memory. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static so tests can read them. Cleared in onCreate, so each setup of the provider starts
         * empty.
         */
        static final List<ContentValues> calendars = new ArrayList<>();
        static final List<ContentValues> events = new ArrayList<>();

        private static List<ContentValues> table(Uri uri) {
            // Routes by the first path segment: calendars goes to the calendar list, and any other
            // path goes to events.
            return uri.getPathSegments().get(0).equals("calendars") ? calendars : events;
        }

        @Override
        public boolean onCreate() {
            calendars.clear();
            events.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns only an _id column, using each matching calendar's list index as its id. The
            // selection is ignored and args[0] is compared with the account name.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (int i = 0; i < calendars.size(); i++) {
                if (calendars.get(i).getAsString(CalendarContract.Calendars.ACCOUNT_NAME).equals(args[0])) cursor.addRow(new Object[]{i});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            table(uri).add(values);
            // A new row's id is its index in its list, so the first calendar gets id 0, the same
            // id query returns for it.
            return ContentUris.withAppendedId(uri, table(uri).size() - 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = events.size();
            // Removes every event whose calendar id equals args[0], whatever the URI or selection.
            // The count returned is the difference in size.
            events.removeIf(event -> event.getAsString(CalendarContract.Events.CALENDAR_ID).equals(args[0]));
            return before - events.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private static ListenableWorker.Result sync() {
        // Builds parameters with empty input, no tags and a direct executor, so the worker runs on
        // the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        return new PeriodicCalendarSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }

    private static void awaitSeason() throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds at most, until seven events exist. It
        // returns either way and leaves the verdict to the assertions.
        for (int i = 0; i < 100 && DeviceCalendar.events.size() != 7; i++) Thread.sleep(100);
    }

    @Test
    public void dailySyncWritesTheSeason() throws Exception {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        ConfigServer server = ConfigServer.startDefault();
        try {
            sync();
            awaitSeason();
            sync();
            // Gives the second sync time to clear the first sync's events. Without it, awaitSeason
            // could return at once on the old seven.
            Thread.sleep(500);
            awaitSeason();
            assertEquals(1, DeviceCalendar.calendars.size());
            assertEquals(7, DeviceCalendar.events.size());
            // Events keep insertion order, so indexes 0 and 1 are the feed's first two games.
            assertTrue(DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE).equals("Lakers vs Celtics"));
            assertEquals("Lakers @ Warriors", DeviceCalendar.events.get(1).getAsString(CalendarContract.Events.TITLE));
        } finally {
            server.stop();
        }
    }
}
