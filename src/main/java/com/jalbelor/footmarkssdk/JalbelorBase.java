package com.jalbelor.footmarkssdk;

import android.content.Context;

public class JalbelorBase {
    private static WifiScanner scanUtility;

    /** Stands in for the beacon SDK's sign-in: a key and secret are needed, then the scanner is ready. */
    public static void init(final Context context, final String APIToken, final String primaryToken, final String identifier, final InitCallback callback) {
        if (APIToken == null || APIToken.isEmpty() || primaryToken == null || primaryToken.isEmpty()) {
            callback.onError("Missing app key or secret");
            return;
        }
        scanUtility = new WifiScanner();
        callback.onFinished();
    }

    /**
     * Null until init has succeeded.
     */
    public static WifiScanner getScanUtility() {

        return scanUtility;
    }

    public static class InitCallback {
        public void onFinished() {

        }
        public void onError(String errorMessage) {

        }
    }
}
