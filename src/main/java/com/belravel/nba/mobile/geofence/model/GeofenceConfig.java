/*
 * Pairs the full list of geofences with the set of those the device is inside. Both collections
 * are stored and returned exactly as passed in.
 */
package com.belravel.nba.mobile.geofence.model;

import java.util.List;
import java.util.Set;

/**
 * The geofences the app knows and those the device is in.
 */
public class GeofenceConfig {

    private final List<YCGeofence> allGeofences;
    private final Set<YCGeofence> enteredGeofences;

    public GeofenceConfig(List<YCGeofence> allGeofences, Set<YCGeofence> enteredGeofences) {
        this.allGeofences = allGeofences;
        this.enteredGeofences = enteredGeofences;
    }

    public List<YCGeofence> getAllGeofences() {
        return allGeofences;
    }

    public Set<YCGeofence> getEnteredGeofences() {
        return enteredGeofences;
    }
}
