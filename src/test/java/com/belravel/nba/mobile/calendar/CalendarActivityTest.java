/*
 * Exercises the schedule screen opened from the menu: adding the season to the device calendar, a
 * game's ticket link, and the month arrows. The adding test first checks that the app declares an
 * account authenticator of its calendar-sync account type. It then installs an in-memory calendar
 * provider and answers permission requests as the user would, refusing first and allowing second.
 * After the dialog's positive button it waits for seven events, then checks that the daily work it
 * scheduled requires charging. A config server shared by the class serves the screen's feeds.
 */
package com.belravel.nba.mobile.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.calendar.sync.PeriodicCalendarSyncWorker;
import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import servers.ConfigServer;

/**
 * The menu's Schedule opens the game calendar, whose arrows move through the months that have games and no further,
 * and whose "add" button writes the season into the device calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Started once before all tests and stopped after them, so every test reads the same feed.
     */
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Answers the screen's permission requests as the user and the phone do: granted when allowed and declared. */
    private static void answerPermissions(CalendarActivity calendar, boolean allow) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions the manifest declares. A permission missing from this list stays denied
        // even when the user allows, as on a device.
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowActivity.PermissionsRequest request, answered = null;
        // Compared by identity, so a follow-up request made inside the result callback is a new
        // object and is answered too. The loop ends once the latest request is the one just
        // answered.
        while ((request = shadowOf(calendar).getLastRequestedPermission()) != answered) {
            // Only the first permission of a request decides the answer, and that one result is
            // sent for the whole request.
            boolean granted = allow && declared.contains(request.requestedPermissions[0]);
            // The grant is applied to the application before the callback, so a permission check
            // made inside it already sees the grant.
            if (granted) shadowOf(app).grantPermissions(request.requestedPermissions);
            answered = request;
            calendar.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
    }

    @Test
    public void addToCalendarWritesTheSeasonUnderTheAppsAccountAndSyncsItDaily() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's account service lets the app add accounts of the types its authenticators own
        ResolveInfo authenticator = app.getPackageManager().queryIntentServices(new Intent("android.accounts.AccountAuthenticator")
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0);
        // Reads the authenticator's XML metadata and skips to its first start tag. That tag's
        // accountType attribute is compared with the app's sync account type string.
        XmlResourceParser xml = authenticator.serviceInfo.loadXmlMetaData(app.getPackageManager(), "android.accounts.AccountAuthenticator");
        while (xml.next() != XmlResourceParser.START_TAG) ;
        assertEquals(app.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE),
                app.getResources().obtainAttributes(xml, new int[]{android.R.attr.accountType}).getString(0));

        // Registered under the calendar authority so the app's calendar writes land in the
        // in-memory lists. Its onCreate empties those lists.
        Robolectric.setupContentProvider(CalendarSyncTest.DeviceCalendar.class, CalendarContract.AUTHORITY);
        CalendarActivity calendar = StartApp.openMenuItem("Schedule", CalendarActivity.class);
        View add = calendar.findViewById(R.id.titlebar_download_button);
        add.performClick();
        answerPermissions(calendar, false); // the user says no: nothing is asked again
        StartApp.settle();
        // No dialog after a refusal: the add flow stops there.
        assertNull(ShadowDialog.getLatestDialog());

        add.performClick();
        answerPermissions(calendar, true);
        StartApp.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 100 settles until the seven season events have been written.
        for (int i = 0; i < 100 && CalendarSyncTest.DeviceCalendar.events.size() != 7; i++) StartApp.settle();
        assertEquals(7, CalendarSyncTest.DeviceCalendar.events.size());
        // One more settle before the daily work is looked up, using the worker's class name as the
        // tag.
        StartApp.settle();
        WorkInfo daily = WorkManager.getInstance(app).getWorkInfosByTag(PeriodicCalendarSyncWorker.class.getName()).get().get(0);
        // The stored work spec is read on a separate thread and awaited with get. It carries the
        // constraints, here checked for requiring charging.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(app).getWorkDatabase()
                .workSpecDao().getWorkSpec(daily.getId().toString())).get();
        assertTrue(spec.constraints.requiresCharging());
    }

    @Test
    public void aGamesTicketsLinkOpensItsPage() throws Exception {
        CalendarActivity calendar = StartApp.openMenuItem("Schedule", CalendarActivity.class);
        ArrayList<View> tickets = new ArrayList<>();
        calendar.getWindow().getDecorView().findViewsWithText(tickets, "Tickets", View.FIND_VIEWS_WITH_TEXT);
        // Keeps only the tickets buttons, since other views may carry the same text. The click
        // goes to the button's parent row.
        tickets.removeIf(view -> view.getId() != R.id.tickets_button);
        ((View) tickets.get(0).getParent()).performClick();
        // The started intent is launched by hand to check the page title and the URL its web view
        // loaded.
        Intent opened = shadowOf(calendar).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals("TICKETS", ((TextView) web.findViewById(R.id.titlebar_title)).getText().toString());
        // The web view is the first child of the content container.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.yinz_menu_activity_content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8901/web/index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theArrowsStopAtTheSeasonsFirstAndLastMonths() throws Exception {
        CalendarActivity calendar = StartApp.openMenuItem("Schedule", CalendarActivity.class);
        TextView title = calendar.findViewById(R.id.titlebar_title);

        // Four steps in each direction are more than the season allows from the opening month. The
        // titles therefore show that the arrows stop at the first and last months with games.
        for (int i = 0; i < 4; i++) calendar.findViewById(R.id.titlebar_arrows_left).performClick();
        assertEquals("November 2026", title.getText().toString());
        for (int i = 0; i < 4; i++) calendar.findViewById(R.id.titlebar_arrows_right).performClick();
        assertEquals("January 2027", title.getText().toString());
    }
}
