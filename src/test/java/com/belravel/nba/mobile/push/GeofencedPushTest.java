package com.belravel.nba.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class GeofencedPushTest {

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void theFencesAreFetchedAndCachedAndAGeofencedPushGoesToItsService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigServer server = ConfigServer.startDefault();
        try {
            GeofencedPushManager.init(app);
            File cache = new File(app.getFilesDir(), "geofence_config.ser");
            for (int i = 0; i < 100 && !cache.exists(); i++) Thread.sleep(50);
            assertTrue(cache.exists());
        } finally {
            server.stop();
        }
        GeofencedPushManager.config = null;
        GeofencesConfig.Geofence fence = GeofencedPushManager.getConfig(app).getGeofenceForId("1");
        assertTrue(fence.contains(at(34.0431, -118.2672)));
        assertFalse(fence.contains(at(34.0522, -118.2437)));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.sendOrderedBroadcast(new Intent("com.belrelia.app.push.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("ycAlert", "Welcome to the arena").putExtra("ycGeofenceId", "1"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GeofencedPushIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("ycGeofenceId"));
    }
}
