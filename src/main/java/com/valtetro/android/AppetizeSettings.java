package com.valtetro.android;

import android.content.Context;

import java.util.Map;

public class AppetizeSettings {

    public static final String API_TOKEN_KEY = "";
    public static final String VENUE_IDENTIFIER_KEY = "";
    public static final String SOURCE_JSON_PARAMETER_KEY = "";
    public static final String USE_STAGING_SERVER_KEY = "";
    public static final String SHOULD_USE_APPETIZE_LOGIN_ON_CHECKOUT_KEY = "";

    /**
     * Both constructors ignore their arguments; no setting is read from the resource or the map.
     */
    public AppetizeSettings(Context context, int resourceId) {
    }

    public AppetizeSettings(Context context, Map<String, String> appetizeSettings) {
    }
}
