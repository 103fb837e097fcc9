// Stands in for the Gimbal beacon SDK (not served): the app's API key is kept; sightings come from the device.
package com.gimbal.android;

import android.app.Application;

public class Gimbal {

    private static String apiKey;

    public static void setApiKey(Application application, String key) {
        apiKey = key;
    }
}
