package com.belravel.nba.mobile.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import servers.ConfigServer;

/** The menu's Schedule opens the game calendar, whose arrows move through the months that have games and no further. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static CalendarActivity openSchedule() throws Exception {
        YinzMenuActivity home = (YinzMenuActivity) StartApp.startLauncher();
        for (YinzMenuActivity.MenuItem item : home.getMenuItems()) {
            if (item.title.equals("Schedule")) home.openMenuItem(item);
        }
        Intent opened = shadowOf(home).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened).setup().get();
        StartApp.settle();
        return calendar;
    }

    @Test
    public void aGamesTicketsLinkOpensItsPage() throws Exception {
        CalendarActivity calendar = openSchedule();
        ArrayList<View> tickets = new ArrayList<>();
        calendar.getWindow().getDecorView().findViewsWithText(tickets, "Tickets", View.FIND_VIEWS_WITH_TEXT);
        tickets.removeIf(view -> view.getId() != R.id.tickets_button);
        ((View) tickets.get(0).getParent()).performClick();
        Intent opened = shadowOf(calendar).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals("TICKETS", ((TextView) web.findViewById(R.id.titlebar_title)).getText().toString());
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.yinz_menu_activity_content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8901/web/index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theArrowsStopAtTheSeasonsFirstAndLastMonths() throws Exception {
        CalendarActivity calendar = openSchedule();
        TextView title = calendar.findViewById(R.id.titlebar_title);

        for (int i = 0; i < 4; i++) calendar.findViewById(R.id.titlebar_arrows_left).performClick();
        assertEquals("November 2026", title.getText().toString());
        for (int i = 0; i < 4; i++) calendar.findViewById(R.id.titlebar_arrows_right).performClick();
        assertEquals("January 2027", title.getText().toString());
    }
}
