/*
 * Turns a YC URL into an intent for WingstopActivity: parseYCUrl runs first, then the inherited
 * url is passed on; getFeatures lists PUSH_PROMO as its only feature.
 */
package com.belravel.nba.mobile.application.wingstop;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class WingstopResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        return WingstopActivity.buildIntent(context, url);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {
                "PUSH_PROMO"
        };
    }
}
