/*
 * Checks two ways into the beacon feature. In the first test, a Gimbal communication delivered for
 * a visit must reach the message inbox. In the second, a boot broadcast must start GimbalV2Service
 * only when the stored opt-in preference is true. The first test creates and starts the service
 * before firing the visit on PlaceManager. It then polls readInbox, because delivery is not
 * assumed to be synchronous. The second test checks the shadow application's record of started
 * services after each broadcast.
 */
package com.belravel.nba.mobile.gimbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.gimbal.android.Communication;
import com.gimbal.android.PlaceManager;
import com.gimbal.android.Visit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GimbalBeaconTest {

    @Test
    public void aCommunicationAtAVisitedPlaceLandsInTheInbox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created and started before the visit is fired, so whatever it sets up in
        // those calls is in place when the communication arrives.
        Robolectric.buildService(GimbalV2Service.class).create().startCommand(0, 1);

        PlaceManager.getInstance().visitStarted(new Visit(), Collections.singletonList(
                new Communication("Welcome", "Doors open at 6", "belravel://feature/NEWS?id=9", System.currentTimeMillis())));
        // Polls at most 100 times, 50 ms apart, which is about five seconds, and stops as soon as
        // the inbox has an entry; if it stays empty, the size assertion below fails.
        for (int i = 0; i < 100 && MessageCenterActivity.readInbox(app).isEmpty(); i++) Thread.sleep(50);

        assertEquals(1, MessageCenterActivity.readInbox(app).size());
        assertEquals("Doors open at 6", MessageCenterActivity.readInbox(app).get(0).description);
    }

    @Test
    public void aRebootStartsTheBeaconsOnlyForAUserWhoOptedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // the user answered the beacon prompt with Cancel
        app.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE).edit()
                .putBoolean("Application Settings Preference User Opten In to Beacons", false).commit();
        // With the preference false, no service start is recorded, so getNextStartedService
        // returns null.
        new AutoStartGimbalBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        // commit() writes synchronously, unlike apply(), so the receiver call that follows reads
        // true.
        app.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE).edit()
                .putBoolean("Application Settings Preference User Opten In to Beacons", true).commit();
        new AutoStartGimbalBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService removes the start it returns, and the earlier check found none, so
        // this is the start triggered by the second broadcast.
        assertEquals(GimbalV2Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
