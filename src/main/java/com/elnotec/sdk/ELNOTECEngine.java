package com.elnotec.sdk;

import android.content.Context;

import com.elnotec.system.exceptions.GooglePlayServicesMissingException;
import com.elnotec.system.exceptions.IncorrectContextException;
import com.elnotec.system.exceptions.MissingApplicationIdException;

public class ELNOTECEngine {
    /**
     * Returns a String, not a boolean, and here it is always null.
     */
    public static String isELNOTECEngineRunning() {

        return null;
    }

    /**
     * Declares three checked exceptions that every caller must catch or rethrow.
     */
    public static void startEngineWithOptions(Context applicationContext, int icon, Object o, ELNOTECEngineListener rox_listener, String s) throws MissingApplicationIdException, IncorrectContextException, GooglePlayServicesMissingException {

    }
}
