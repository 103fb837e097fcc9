package com.belravel.common.android.util;

import android.util.Log;

/** The framework's log: verbose lines and errors under one tag unless a tag is given. */
public class DLog {

    public static final String TAG = "Belravel";

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
