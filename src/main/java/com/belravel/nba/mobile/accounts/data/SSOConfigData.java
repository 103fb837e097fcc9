package com.belravel.nba.mobile.accounts.data;

/** The app's sign-on settings. */
public class SSOConfigData {

    /** The features that can sit behind the fan's sign-on; NONE for a type the app doesn't know. */
    public enum SSOFeatureType {
        NONE, EXPERIENCE, APPETIZE, STH_HUB, GATED_OOYALA, REFRESH_TICKET, SETTINGS, LOYALTY;

        public static SSOFeatureType fromString(String s) {
            for (SSOFeatureType type : values()) {
                if (type.name().equalsIgnoreCase(s)) return type;
            }
            return NONE;
        }
    }
}
