package com.belravel.common.android.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * The last location fix the app got, kept in prefs with the time it was taken.
 */
public class LocationCache {

    private static final String PREFS_NAME = "LocationCache";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String TIME = "time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, Location location) {
        prefs(context).edit()
                .putString(LATITUDE, String.valueOf(location.getLatitude()))
                .putString(LONGITUDE, String.valueOf(location.getLongitude()))
                .putLong(TIME, location.getTime())
                .apply();
    }

    /**
     * Null when nothing is cached.
     */
    public static Location get(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(TIME)) {
            return null;
        }
        Location location = new Location("cache");
        location.setLatitude(Double.parseDouble(prefs.getString(LATITUDE, "0")));
        location.setLongitude(Double.parseDouble(prefs.getString(LONGITUDE, "0")));
        location.setTime(prefs.getLong(TIME, 0));
        return location;
    }

    /**
     * True when nothing is cached or the cached fix is older than maxAgeMillis.
     */
    public static boolean isExpired(Context context, long maxAgeMillis) {
        Location location = get(context);
        return location == null || System.currentTimeMillis() - location.getTime() > maxAgeMillis;
    }
}
