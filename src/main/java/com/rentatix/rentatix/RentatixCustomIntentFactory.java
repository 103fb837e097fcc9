/*
 * Static factory for a launch intent from an app id, sub id, mode and placeholder; it ignores
 * every argument and returns null, declaring RentatixLaunchException but never throwing it.
 */
package com.rentatix.rentatix;

import android.content.Context;
import android.content.Intent;

import com.rentatix.rentatix.exceptions.RentatixLaunchException;

public class RentatixCustomIntentFactory {
    public static Intent getRentatixLaunchIntent(Context context,
                                                String appId,
                                                String subId,
                                                int mode,
                                                Object arPlaceholder) throws RentatixLaunchException {
        return null;
    }
}
