/*
 * Builds a snapshot of the loaded geofences and marks those that contain the device's cached
 * location. Each build compares the entered fence names with those saved by the previous build,
 * and appends timestamped entered and left lines to a log in private shared preferences.
 * getCurrentConfig drives the check and getEventsString reads the log back. Nothing here ever
 * trims the log.
 */
package com.belravel.nba.mobile.geofence;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.belravel.common.android.location.LocationCache;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.push.GeofencedPushManager;
import com.belravel.nba.mobile.push.GeofencesConfig;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The geofenced pushes' fences (GeofencedPushManager's loaded config), which of them hold the device's last known
 * location, and a log of the fences entered and left, as each check finds them.
 */
public class GeofenceManager {

    private static final String PREFS_FILE_NAME = "Geofence Manager Preferences";
    private static final String PREF_ENTERED = "Geofence Manager entered";
    private static final String PREF_EVENTS = "Geofence Manager events";

    /** Null until the geofence config is loaded. */
    public static GeofenceConfig getCurrentConfig(Context context) {
        GeofencesConfig config = GeofencedPushManager.config;
        // Without a loaded config no check runs, so the saved names and the log stay unchanged.
        if (config == null || config.geofences == null) return null;
        Location location = LocationCache.get(context);
        List<YCGeofence> all = new ArrayList<>();
        Set<YCGeofence> entered = new HashSet<>();
        Set<String> enteredNames = new HashSet<>();
        for (GeofencesConfig.Geofence fence : config.geofences) {
            all.add(fence);
            // With no cached location, no fence counts as entered, so the next log lists every
            // fence entered earlier as left.
            if (location != null && fence.contains(location)) {
                entered.add(fence);
                enteredNames.add(fence.name);
            }
        }
        logChanges(context, enteredNames);
        return new GeofenceConfig(all, entered);
    }

    public static String getEventsString(Context context) {
        return prefs(context).getString(PREF_EVENTS, "");
    }

    private static void logChanges(Context context, Set<String> entered) {
        SharedPreferences prefs = prefs(context);
        // Fences are compared by name only, so two fences sharing a name count as one.
        Set<String> before = prefs.getStringSet(PREF_ENTERED, new HashSet<>());
        StringBuilder events = new StringBuilder(prefs.getString(PREF_EVENTS, ""));
        String time = DateFormat.getDateTimeInstance().format(new Date());
        // Example: saved {A, B} and now {B, C} gives "entered C" then "left A", both with the same
        // timestamp.
        for (String name : entered) if (!before.contains(name)) events.append(time).append(" entered ").append(name).append('\n');
        for (String name : before) if (!entered.contains(name)) events.append(time).append(" left ").append(name).append('\n');
        // The current set replaces the saved one, so the next call compares against this check;
        // apply writes in the background.
        prefs.edit().putStringSet(PREF_ENTERED, entered).putString(PREF_EVENTS, events.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }
}
