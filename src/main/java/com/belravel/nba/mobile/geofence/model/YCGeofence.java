package com.belravel.nba.mobile.geofence.model;

import java.io.Serializable;

/**
 * A geofence, by its name.
 */
public class YCGeofence implements Serializable {
    public String name;
}
