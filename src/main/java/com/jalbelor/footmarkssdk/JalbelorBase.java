package com.jalbelor.footmarkssdk;

import android.content.Context;

public class JalbelorBase {
    /**
     * Private and never assigned in this class, so it always stays null.
     */
    private static WifiScanner scanUtility;

    /**
     * Never invokes the callback, so neither onFinished nor onError fires.
     */
    public static void init(final Context context, final String APIToken, final String primaryToken, final String identifier, final InitCallback callback) {
    }

    /**
     * Always returns null; calling startBackgroundScan on the result throws NullPointerException.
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
