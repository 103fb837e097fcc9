/*
 * Base for activities that offer a feature only at the venue: a subclass calls venueCheck, then
 * reads venueStatus or userIsInVenue once the listener fires. The status starts UNKNOWN and
 * changes only when a location is evaluated, either from the cache or from a fresh single update.
 * The listener's two flags tell whether a new request went out and whether a location was
 * obtained. When location is off or the fine-location permission is missing, no request is made
 * and the listener gets false, false.
 */
package com.belravel.common.android.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.Popup;
import com.lucidappeal.appmold.R;

/**
 * A screen whose feature is offered only at the venue. venueCheck gets the device's location (the
 * cached fix while it is fresh), tells whether it lies within the venue (string resources
 * venue_latitude, venue_longitude, venue_radius_meters) and calls back. A user who cancels the
 * popup asking to turn location on is not asked again.
 */
public abstract class GeoFencedVenueActivity extends LoadingActivity {

    /**
     * 5 * 60 * 1000 = 300000 ms, so a cached fix taken at most five minutes ago is reused without
     * asking the location service.
     */
    public static final long CACHE_EXPIRATION_MILLIS = 5 * 60 * 1000;

    public enum VenueStatus { UNKNOWN, IN_VENUE, OUT_OF_VENUE }

    public interface LocationUpdateListener {
        void onLocationUpdated(boolean locationRequestMade, boolean locationFetchSuccessful);
    }

    private static final String PREFS_NAME = "GeoFencedVenueActivity";
    private static final String LBS_DIALOG_CANCELED = "GeoFencedVenueActivity.LBS_DIALOG_CANCELED";

    private VenueStatus venueStatus = VenueStatus.UNKNOWN;

    protected VenueStatus venueStatus() {
        return venueStatus;
    }

    protected boolean userIsInVenue() {
        return venueStatus == VenueStatus.IN_VENUE;
    }

    /**
     * True once the user chose cancel on the location-off popup; this class only ever sets the
     * flag to true.
     */
    protected boolean userCanceledLbsDialog() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(LBS_DIALOG_CANCELED, false);
    }

    protected void venueCheck(boolean showPopup, boolean showSpinner, LocationUpdateListener listener, boolean bypassCache) {
        // isExpired is true when nothing is cached, so in this branch LocationCache.get returns a
        // fix, not null.
        if (!bypassCache && !LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS)) {
            updateVenueStatus(LocationCache.get(this));
            listener.onLocationUpdated(false, true);
            return;
        }
        boolean gps = YinzLocationManager.gpsEnabled();
        // A request needs at least one provider on and the fine-location permission; coarse
        // permission alone counts as no access.
        if (!(gps || YinzLocationManager.networkEnabled())
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (showPopup) {
                // The settings button opens the system location settings. Cancel records the
                // choice, so a subclass can check userCanceledLbsDialog before passing showPopup
                // again.
                Popup.actionPopup(this, getString(R.string.venue_location_off_title), getString(R.string.venue_location_off_message),
                        () -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)), getString(R.string.venue_location_settings),
                        () -> getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(LBS_DIALOG_CANCELED, true).apply(),
                        getString(R.string.venue_location_cancel));
            }
            listener.onLocationUpdated(false, false);
            return;
        }
        if (showSpinner) {
            showSpinner();
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is asked when it is on, otherwise the network provider. The callback runs on the
        // main looper, so it can touch the spinner and the views.
        locationManager.requestSingleUpdate(gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, location -> {
            // This runs even when showSpinner was false.
            hideSpinner();
            LocationCache.put(this, location);
            updateVenueStatus(location);
            listener.onLocationUpdated(true, true);
        }, Looper.getMainLooper());
    }

    private void updateVenueStatus(Location location) {
        Location venue = new Location("venue");
        venue.setLatitude(Double.parseDouble(getString(R.string.venue_latitude)));
        venue.setLongitude(Double.parseDouble(getString(R.string.venue_longitude)));
        // distanceTo gives meters, which are compared with the radius. Example: a fix 120 m from
        // the venue point with venue_radius_meters "150" gives IN_VENUE, and one at 200 m gives
        // OUT_OF_VENUE. The three resources must parse as numbers, or a NumberFormatException is
        // thrown.
        boolean inVenue = location.distanceTo(venue) <= Float.parseFloat(getString(R.string.venue_radius_meters));
        venueStatus = inVenue ? VenueStatus.IN_VENUE : VenueStatus.OUT_OF_VENUE;
    }
}
