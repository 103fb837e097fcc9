/*
 * Covers the geofenced push path. GeofencedPushManager fetches the geofence config from a local
 * ConfigServer, and the config is then read back with the server stopped. A push broadcast
 * carrying a geofence id is routed to GeofencedPushIntentService, which posts a notification only
 * while the last known location lies inside the fence. The second test checks that handling one
 * push does not stop the service. Both tests grant the fine location permission before the service
 * reads the location.
 */
package com.belravel.nba.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class GeofencedPushTest {

    /**
     * Builds a fix for the "gps" provider with only latitude and longitude set. The tests use one
     * point inside fence "1" and one outside it.
     */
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
            // Polls until init has set config, giving up after 100 tries of 50 ms, about five
            // seconds.
            for (int i = 0; i < 100 && GeofencedPushManager.config == null; i++) Thread.sleep(50);
        } finally {
            // The server is stopped before the next loop, so whatever getConfig returns there must
            // come from what init stored, not from the network.
            server.stop();
        }
        GeofencesConfig cached = null;
        for (int i = 0; i < 100 && cached == null; i++, Thread.sleep(50)) {
            // Clearing the in-memory field on each try means getConfig cannot just hand back the
            // value init set.
            GeofencedPushManager.config = null;
            cached = GeofencedPushManager.getConfig(app);
        }
        GeofencesConfig.Geofence fence = cached.getGeofenceForId("1");
        assertTrue(fence.contains(at(34.0431, -118.2672)));
        assertFalse(fence.contains(at(34.0522, -118.2437)));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // An ordered broadcast with the push action, alert text and geofence id. Idling the main
        // looper delivers it, so the receiver's service start is recorded before it is read.
        app.sendOrderedBroadcast(new Intent("com.belrelia.app.push.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("ycAlert", "Welcome to the arena").putExtra("ycGeofenceId", "1"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GeofencedPushIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("ycGeofenceId"));

        // the device is in the arena: the push is shown; once it is away, the same push is not
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(34.0431, -118.2672));
        // onHandleIntent is called directly on a created service, so each push is handled at once,
        // using the last known location set just before it.
        Robolectric.buildIntentService(GeofencedPushIntentService.class, started).create().get().onHandleIntent(started);
        assertEquals("Welcome to the arena", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(34.0522, -118.2437));
        Robolectric.buildIntentService(GeofencedPushIntentService.class, started).create().get().onHandleIntent(started);
        // The second call, made from outside the fence, adds no notification, so the count stays
        // at one.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void aShownPushLeavesTheServiceRunningForTheNextQueuedPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(34.0431, -118.2672));
        Intent push = new Intent(app, GeofencedPushIntentService.class).putExtra("ycAlert", "Welcome to the arena").putExtra("ycGeofenceId", "1");
        // The config server runs while the push is handled, in case the service has to fetch fence
        // "1".
        ConfigServer server = ConfigServer.startDefault();
        try {
            GeofencedPushIntentService service = Robolectric.buildIntentService(GeofencedPushIntentService.class, push).create().get();
            service.onHandleIntent(push);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(notifications).size());
            // the intent service stops itself once its queue is empty, not after the first push
            assertFalse(shadowOf(service).isStoppedBySelf());
        } finally {
            server.stop();
        }
    }
}
