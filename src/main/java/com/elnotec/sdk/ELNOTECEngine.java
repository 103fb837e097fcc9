package com.elnotec.sdk;

import android.content.Context;

import com.elnotec.system.exceptions.GooglePlayServicesMissingException;
import com.elnotec.system.exceptions.IncorrectContextException;
import com.elnotec.system.exceptions.MissingApplicationIdException;

/**
 * Stands in for the beacon messaging SDK's engine (a device service): started with the application context and
 * the screen its notifications open; it reports its start to the listener. No beacons are ranged here.
 */
public class ELNOTECEngine {

    private static boolean running;

    /**
     * Returns a String, not a boolean: "true" while the engine runs.
     */
    public static String isELNOTECEngineRunning() {
        return String.valueOf(running);
    }

    /**
     * Declares three checked exceptions that every caller must catch or rethrow.
     */
    public static void startEngineWithOptions(Context applicationContext, int icon, Object o, ELNOTECEngineListener rox_listener, String s) throws MissingApplicationIdException, IncorrectContextException, GooglePlayServicesMissingException {
        if (applicationContext == null || applicationContext != applicationContext.getApplicationContext()) {
            throw new IncorrectContextException();
        }
        running = true;
        if (rox_listener != null) rox_listener.onELNOTECEngineStarted();
    }
}
