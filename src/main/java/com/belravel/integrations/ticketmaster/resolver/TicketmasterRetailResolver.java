package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.TMConfigManager;

/**
 * TM_RETAIL: the ticket provider's sale page, the link's "url" or else the TM config feed's RetailUrl,
 * in the browser.
 */
public class TicketmasterRetailResolver extends IntegrationYCUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_RETAIL"};
    }

    protected String getConfigName() {
        return "RetailUrl";
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        String page = this.url.length() > 0 ? this.url : TMConfigManager.getConfigValue(getConfigName());
        if (page.length() == 0) return null;
        return new Intent(Intent.ACTION_VIEW, Uri.parse(page));
    }
}
