package com.belravel.nba.mobile.c2dm;

/**
 * A push tag the device can be registered under, and whether the user has it switched on.
 */
public class NotificationTag {
    public final String tag_id;
    public boolean enabled;

    public NotificationTag(String tag_id, boolean enabled) {
        this.tag_id = tag_id;
        this.enabled = enabled;
    }
}
