package com.belravel.common.android.bus.events;

/**
 * Posted when the fine-location permission is known: available is true when it is granted.
 */
public class LocationPermissionAvailableEvent {

    public final boolean available;

    public LocationPermissionAvailableEvent(boolean available) {
        this.available = available;
    }
}
