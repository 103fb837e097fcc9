/*
 * Turns a URL for the "TM_SDK" feature into an intent for TicketMasterLauncherActivity by copying
 * query parameters into its extras.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class TicketMasterUrlResolver extends IntegrationYCUrlResolver {

    public TicketMasterUrlResolver() {

    }

    @Override
    public String [] getFeatures () {
        return new String[]{"TM_SDK"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {

        Intent i = new Intent(context, TicketMasterLauncherActivity.class);


        String api_key  = url.getQueryParameter("androidApiKey");

        // The Android-specific key takes priority, and the generic apiKey parameter is used only
        // when it is empty. For example, androidApiKey="" and apiKey=K gives K.
        if (api_key.length() == 0) {
            api_key = url.getQueryParameter("apiKey");
        }

        String client_id  = url.getQueryParameter("ticketmasterId");
        String help_url  = url.getQueryParameter("helpUrl");

        String title  = url.getQueryParameter("title");
        String majorRes  = url.getQueryParameter("majorResource");

        // Values pass through unchanged. The launcher falls back to manifest metadata for the key,
        // client id and help URL only when an extra arrives null, and the title and major resource
        // have no fallback.
        i.putExtra(TicketMasterLauncherActivity.EXTRA_TITLE, title);
        i.putExtra(TicketMasterLauncherActivity.EXTRA_ANALYTICS_MAJOR_RES, majorRes);

        i.putExtra(TicketMasterLauncherActivity.EXTRA_API_KEY, api_key);
        i.putExtra(TicketMasterLauncherActivity.EXTRA_CLIENT_ID, client_id);
        i.putExtra(TicketMasterLauncherActivity.EXTRA_HELP_URL, help_url);

        return i;
    }


}
