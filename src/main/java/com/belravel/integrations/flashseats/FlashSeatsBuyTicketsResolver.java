/*
 * Maps a parsed YCUrl to an Intent that opens AXSWebPageActivity, and declares the single feature
 * key it answers to.
 */
package com.belravel.integrations.flashseats;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.belrelia.sdk.ui.content.other.AXSWebPageActivity;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class FlashSeatsBuyTicketsResolver extends IntegrationYCUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[] {"AXS_FIND_TICKETS"};
    }

	@Override
	public @Nullable Intent resolve(YCUrl parsedUrl, Context currentContext) {
		// parsedUrl is not read and no extras are set, so every URL this resolver handles yields
		// an identical Intent.
		return new Intent(currentContext, AXSWebPageActivity.class);
	}
}
