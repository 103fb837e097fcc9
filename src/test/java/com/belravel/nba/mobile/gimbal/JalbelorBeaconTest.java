/*
 * Sends the same experience broadcast twice to the app's own package, then checks that the inbox
 * keeps a single entry and that only one notification is posted. Duplicate deliveries must
 * therefore collapse into one.
 */
package com.belravel.nba.mobile.gimbal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JalbelorBeaconTest {

    @Test
    public void aBeaconExperienceIsNotifiedAndKeptOnceInTheInbox() {
        Application app = RuntimeEnvironment.getApplication();
        Intent experience = new Intent("com.jalbelor.footmarkssdk.EXPERIENCE").setPackage(app.getPackageName())
                .putExtra("title", "Offer").putExtra("description", "Free hat at gate A").putExtra("text", "belravel://feature/NEWS?id=4");
        // Both sends carry identical extras, so the single inbox entry and single notification
        // checked below show the repeat was recognised.
        app.sendBroadcast(experience);
        app.sendBroadcast(experience);
        // Runs the work queued on the main looper, which is where these broadcasts reach their
        // receivers; without it the inbox would be read before delivery.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, MessageCenterActivity.readInbox(app).size());
        assertEquals("belravel://feature/NEWS?id=4", MessageCenterActivity.readInbox(app).get(0).url);
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
