/*
 * Maps a parsed YCUrl to an Intent for AXSYourTicketsActivity and declares its one feature key.
 */
package com.belravel.integrations.flashseats;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class FlashSeatsUrlResolver extends IntegrationYCUrlResolver {

    @Override
    public @Nullable Intent resolve(YCUrl parsedUrl, Context currentContext) {
        // Always returns a new, non-null Intent; parsedUrl is ignored, so the URL's path and query
        // make no difference.
        return new Intent(currentContext, AXSYourTicketsActivity.class);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"AXS_FLASH_SEATS"};
    }
}
