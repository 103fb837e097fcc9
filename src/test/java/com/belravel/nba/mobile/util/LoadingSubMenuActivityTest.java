/*
 * Drives a submenu from the launcher. It opens the home menu item titled "More" and rebuilds the
 * recorded intent as a LoadingSubMenuActivity. It then checks the rows built from the config
 * served by one ConfigServer shared by the whole class.
 */
package com.belravel.nba.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.audio.FightSongActivity;
import com.belravel.nba.mobile.closedcaption.ClosedCaptionActivity;
import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.ConfigServer;

/** A submenu in the app's menu loads its own config, lists its sections and items, and opens an item's link. */
@RunWith(RobolectricTestRunner.class)
public class LoadingSubMenuActivityTest {

    /**
     * Shared by every test in the class and started once before them, so the launcher and the
     * submenu read the same served config.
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

    @Test
    public void aSubmenuListsItsItemsAndOpensThem() throws Exception {
        YinzMenuActivity home = (YinzMenuActivity) StartApp.startLauncher();
        for (YinzMenuActivity.MenuItem item : home.getMenuItems()) {
            // Every item is checked, so if several were titled "More", each would be opened and
            // getNextStartedActivity below would take the earliest.
            if (item.title.equals("More")) home.openMenuItem(item);
        }
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Robolectric only records the start, so the submenu is built from the recorded intent to
        // run it with the same extras.
        LoadingSubMenuActivity submenu = Robolectric.buildActivity(LoadingSubMenuActivity.class, opened).setup().get();
        StartApp.settle();

        ViewGroup list = submenu.findViewById(R.id.table_list_frame);
        // The frame holds the sections and items as direct children, six for the served config, so
        // the clicked indexes 2, 3 and 5 are positions in that mixed list.
        assertEquals(6, list.getChildCount());
        TextView website = list.getChildAt(2).findViewById(R.id.table_item_title);
        assertEquals("Team Website", website.getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(submenu).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(3).performClick();
        assertEquals(FightSongActivity.class.getName(), shadowOf(submenu).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(5).performClick();
        assertEquals(ClosedCaptionActivity.class.getName(), shadowOf(submenu).getNextStartedActivity().getComponent().getClassName());
    }
}
