/*
 * Reports whether the network and GPS location providers are on, asking the system LocationManager
 * through the application instance on each call, so no Activity is needed.
 */
package com.belravel.common.android.location;

import android.content.Context;
import android.location.LocationManager;

import com.belravel.common.android.application.BaseApplication;

/**
 * The device's location providers.
 */
public class YinzLocationManager {

    private static LocationManager locationManager() {
        return (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean networkEnabled() {
        return locationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean gpsEnabled() {
        return locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
