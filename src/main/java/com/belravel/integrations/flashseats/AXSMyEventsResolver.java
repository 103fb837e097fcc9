/*
 * Maps a parsed YCUrl to an Intent that opens AXSYourTicketsActivity, without reading the URL, and
 * declares the one feature key it serves.
 */
package com.belravel.integrations.flashseats;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class AXSMyEventsResolver extends IntegrationYCUrlResolver {

    @Override
    public @Nullable Intent resolve(YCUrl parsedUrl, Context currentContext) {
        return new Intent(currentContext, AXSYourTicketsActivity.class);
    }

    @Override
    public String[] getFeatures() {
        // Same target activity as FlashSeatsUrlResolver, but reported under a different feature
        // key.
        return new String[] {"AXS_MY_EVENTS"};
    }
}
