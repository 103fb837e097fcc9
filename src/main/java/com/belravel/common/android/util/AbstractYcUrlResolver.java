package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Resolves the belravel://feature links of one or more features that the app's own resolver doesn't know, once
 * registered with it. parseYCUrl fills the common parameters.
 */
public abstract class AbstractYcUrlResolver {

    protected String id;
    protected String title;
    protected String url;

    protected void parseYCUrl(YCUrl ycUrl) {
        if (ycUrl == null) return;
        id = ycUrl.getQueryParameter("id");
        title = ycUrl.getQueryParameter("title");
        url = ycUrl.getQueryParameter("androidUrl");
        if (url.length() == 0) url = ycUrl.getQueryParameter("url");
    }

    public abstract Intent resolve(YCUrl ycUrl, Context context);

    public abstract String[] getFeatures();
}
