package com.belravel.common.android.ads;

/**
 * Plain stand-in for the ad service's ad kinds.
 */
public class AdData {

    public enum Type {
        VIDEO, AUDIO, YOUTUBE, IMAGE;

        public static Type fromString(String type) {
            for (Type t : values()) {
                if (t.name().equalsIgnoreCase(type)) {
                    return t;
                }
            }
            return IMAGE;
        }
    }
}
