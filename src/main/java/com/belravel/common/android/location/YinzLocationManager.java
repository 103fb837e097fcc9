package com.belravel.common.android.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * The device's location providers. init(Context) must run first (at app start).
 */
public class YinzLocationManager {

    private static LocationManager locationManager;

    public static void init(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean networkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean gpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
