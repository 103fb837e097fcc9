package com.belravel.common.android.util;

import android.net.Uri;

/**
 * A link the app follows: a belravel://feature/NAME?... or belravel://action/NAME?... link to one of the app's own
 * features, or an ordinary web URL. A query parameter that isn't there reads as "".
 */
public class YCUrl {

    private final String url;
    private final Uri uri;

    public YCUrl(String url) {
        this.url = url == null ? "" : url.trim();
        this.uri = Uri.parse(this.url);
    }

    public boolean isYCLink() {
        String scheme = uri.getScheme();
        return "belravel".equalsIgnoreCase(scheme) || "yc".equalsIgnoreCase(scheme);
    }

    public String getAuthority() {
        return orEmpty(uri.getAuthority());
    }

    public String getPath() {
        return orEmpty(uri.getPath());
    }

    public String getQuery() {
        return orEmpty(uri.getQuery());
    }

    /** The raw query string, as the feature's server requests take it. */
    public String getRequestQueryString() {
        return orEmpty(uri.getEncodedQuery());
    }

    public String getFirstPathSegment() {
        return uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
    }

    /** The feature or action id of a belravel link. */
    public String getBelraVelId() {
        return getFirstPathSegment();
    }

    public String getQueryParameter(String name) {
        if (uri.isOpaque()) return "";
        return orEmpty(uri.getQueryParameter(name));
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
