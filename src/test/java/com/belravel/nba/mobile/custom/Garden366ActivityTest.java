/*
 * Opens the historic events list against the local config server and checks that it holds 366 days
 * and opens at today's day of the year. Touch mode and the media icon factory are set up before
 * the activity is built. The test runs under the base application.
 */
package com.belravel.nba.mobile.custom;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.custom.msg.garden366.Garden366Activity;
import com.belravel.nba.mobile.custom.msg.garden366.Garden366Day;
import com.belravel.nba.mobile.media.MediaIconFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import servers.ConfigServer;

/** The historic events list loads the year's days from the feed and opens at today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class Garden366ActivityTest {

    @Test
    public void opensAtToday() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            // Set before the activity is built, so the list is created in touch mode.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            MediaIconFactory.init(RuntimeEnvironment.getApplication());
            Garden366Activity activity = Robolectric.buildActivity(Garden366Activity.class).setup().get();
            StartApp.settle();
            ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(com.lucidappeal.appmold.R.id.yinz_menu_activity_content)).getChildAt(0);
            // 366 rows, one per possible day, so the count is the same whether or not the current
            // year is a leap year.
            assertEquals(366, list.getCount());
            // The first visible row is taken as where the list opened. Its day of year must equal
            // today's.
            Garden366Day selected = (Garden366Day) list.getItemAtPosition(list.getFirstVisiblePosition());
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), selected.dayOfYear);
        } finally {
            server.stop();
        }
    }
}
