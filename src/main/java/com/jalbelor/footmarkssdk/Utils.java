package com.jalbelor.footmarkssdk;

import android.content.Context;

public class Utils {
    /**
     * Both checks always return false, whatever the context.
     */
    public static boolean isBleSupported(Context context) {
        return false;
    }
    public static boolean isBluetoothEnabled(Context context) {

        return false;
    }
}
