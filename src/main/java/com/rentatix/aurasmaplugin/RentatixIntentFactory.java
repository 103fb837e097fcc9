package com.rentatix.aurasmaplugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.rentatix.aurasmaplugin.errors.RentatixPluginException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the AR plugin's launcher: checks that the app's AR configuration (a raw resource) can be read and
 * that a key is given, then returns the intent of the AR screen (RentatixActivity, a plain stand-in) for the app.
 */
public class RentatixIntentFactory {

    public static final String EXTRA_APP_ID = "rentatix app id";
    public static final String EXTRA_SUB_IDENTIFIER = "rentatix sub identifier";

    public static Intent getLaunchIntent(Context context, int type, String appId, String subIdentifier , Object mode, Object arPlaceholder)
            throws RentatixPluginException {
        if (subIdentifier == null || subIdentifier.length() == 0) throw new RentatixPluginException();
        try (InputStream config = context.getResources().openRawResource(type)) {
            if (config.read() < 0) throw new RentatixPluginException();
        } catch (IOException | Resources.NotFoundException e) {
            throw new RentatixPluginException();
        }
        return new Intent(context, RentatixActivity.class)
                .putExtra(EXTRA_APP_ID, appId)
                .putExtra(EXTRA_SUB_IDENTIFIER, subIdentifier);
    }
}
