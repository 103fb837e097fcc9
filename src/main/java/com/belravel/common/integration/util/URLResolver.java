package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

/** Turns a link into the screen it opens, and starts it as the launch type says. */
public interface URLResolver {

    enum LaunchType {
        /** Start the screen on top of the current one. */
        PUSH_TOP,
        /** Only build the intent. */
        DO_NOT_LAUNCH,
        /** Make the screen the second one of the stack, above the home screen. */
        SET_SECOND,
        /** Replace the screen on top. */
        REPLACE_TOP,
        /** As SET_SECOND, after a short delay. */
        SET_SECOND_DELAYED
    }

    Intent intentForUrl(String url, Context context, LaunchType launchType);

    String parameterFromUrl(String url, String parameter);
}
