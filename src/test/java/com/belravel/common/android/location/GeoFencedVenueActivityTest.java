/*
 * Drives GeoFencedVenueActivity.venueCheck with simulated GPS positions. VenueScreen only supplies
 * a loading path, and at() builds a GPS Location for given coordinates. A check that requests a
 * new location and gets one at the first coordinates puts the user in the venue. A check that
 * makes no request keeps that result. A second request at other coordinates gives OUT_OF_VENUE.
 */
package com.belravel.common.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class GeoFencedVenueActivityTest {

    public static class VenueScreen extends GeoFencedVenueActivity {
        @Override
        protected int getLoadingPath() {
            return R.string.LOADING_PATH_CAMERAS;
        }
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Each location is stamped with the current time, as a live GPS reading would be.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void venueCheckTellsWhetherTheDeviceIsAtTheVenueAndKeepsTheFix() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            VenueScreen screen = Robolectric.buildActivity(VenueScreen.class).setup().get();
            // Fine location is granted before any check so the activity may use the location
            // manager.
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager locationManager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
            // The GPS provider is enabled so a location request made to it can be answered.
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            List<Boolean> requestsMade = new ArrayList<>();
            // The listener records only whether each check made a location request.
            GeoFencedVenueActivity.LocationUpdateListener listener = (requestMade, fetched) -> requestsMade.add(requestMade);

            // With true as the last argument, a request is made and answered by the simulated
            // location after the main looper runs.
            screen.venueCheck(false, false, listener, true);
            shadowOf(locationManager).simulateLocation(at(34.0431, -118.2672));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.userIsInVenue());

            // With false, no request is recorded, yet the earlier location still counts as in the
            // venue.
            screen.venueCheck(false, false, listener, false);
            assertTrue(screen.userIsInVenue());

            screen.venueCheck(false, false, listener, true);
            shadowOf(locationManager).simulateLocation(at(34.0522, -118.2437));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.userIsInVenue());
            assertEquals(GeoFencedVenueActivity.VenueStatus.OUT_OF_VENUE, screen.venueStatus());
            // One entry per check, in order: request, no request, request.
            assertEquals(List.of(true, false, true), requestsMade);
        } finally {
            server.stop();
        }
    }
}
