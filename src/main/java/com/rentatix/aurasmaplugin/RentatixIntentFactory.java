package com.rentatix.aurasmaplugin;

import android.content.Context;
import android.content.Intent;

import com.rentatix.aurasmaplugin.errors.RentatixPluginException;

public class RentatixIntentFactory {

    /**
     * Always returns null, whatever the arguments, so callers must null-check before use.
     */
    public static Intent getLaunchIntent(Context context, int type, String appId, String subIdentifier , Object mode, Object arPlaceholder)
            throws RentatixPluginException {
        return null;
    }
}
