package com.facebook;

import android.content.Context;

/**
 * Plain stand-in for the Facebook SDK's start-up entry (FacebookSdk exists only in SDK 4, the app
 * builds against SDK 3): remembers that the app initialised it.
 */
public final class FacebookSdk {

    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
