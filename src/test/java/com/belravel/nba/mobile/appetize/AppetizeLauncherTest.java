/*
 * Checks that the launcher forwards to the venues screen and finishes only when the simulated fix
 * is at one of two tested points. A config server runs throughout the test.
 */
package com.belravel.nba.mobile.appetize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.valtetro.android.AppetizeVenuesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AppetizeLauncherTest {

    /**
     * Permission and the GPS provider are set up before the activity is built, so it can ask for
     * updates during setup. The simulated fix is then delivered by idling the main looper.
     */
    private static AppetizeLauncherActivity launchAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppetizeLauncherActivity launcher = Robolectric.buildActivity(AppetizeLauncherActivity.class).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void orderingOpensOnlyInsideTheVenue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone starts only the screens the manifest declares
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, AppetizeLauncherActivity.class), 0));
        // The try/finally stops the server even when an assertion fails.
        ConfigServer server = ConfigServer.startDefault();
        try {
            // At the first point, the launcher stays open and starts nothing.
            AppetizeLauncherActivity outside = launchAt(34.0522, -118.2437);
            assertFalse(outside.isFinishing());
            assertNull(shadowOf(outside).getNextStartedActivity());

            // At the second point, it starts the venues screen and finishes.
            AppetizeLauncherActivity inside = launchAt(34.0431, -118.2672);
            assertEquals(AppetizeVenuesActivity.class.getName(), shadowOf(inside).getNextStartedActivity().getComponent().getClassName());
            assertTrue(inside.isFinishing());
        } finally {
            server.stop();
        }
    }
}
