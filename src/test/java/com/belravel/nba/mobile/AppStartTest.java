/*
 * Starts the app through its launcher, with the default config server running, and checks that the
 * home screen opens with the Lakers title and with a menu whose first entry is the Schedule
 * feature link from the served config.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.lucidappeal.appmold.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and before any launch, because the app loads its menu from
        // this server when it starts.
        server = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startShowsTheHomeScreenWithTheMenuFromTheConfigServer() throws Exception {
        Activity activity = StartApp.startLauncher();

        assertTrue(activity instanceof NBAHomeActivity);
        assertEquals("Lakers", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
        YinzMenuActivity home = (YinzMenuActivity) activity;
        // The first menu item and its link come from the served config, in the order the server
        // returns them.
        assertEquals("Schedule", home.getMenuItems().get(0).title);
        assertEquals("belravel://feature/SCHED?title=Schedule", home.getMenuItems().get(0).url);
    }
}
