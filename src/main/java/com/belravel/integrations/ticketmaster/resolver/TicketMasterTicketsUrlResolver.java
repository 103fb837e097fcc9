package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.integrations.ticketmaster.TicketMasterLauncherActivity;
import com.belravel.integrations.ticketmaster.TicketMasterUrlResolver;

/**
 * TM_TICKETS: the ticket provider's account screens, with the keys of the link or, where it names none,
 * of the TM config feed.
 */
public class TicketMasterTicketsUrlResolver extends TicketMasterUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_TICKETS"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        Intent intent = super.resolve(url, context);
        fillFromConfig(intent, TicketMasterLauncherActivity.EXTRA_API_KEY, "ApiKey");
        fillFromConfig(intent, TicketMasterLauncherActivity.EXTRA_CLIENT_ID, "ClientId");
        fillFromConfig(intent, TicketMasterLauncherActivity.EXTRA_HELP_URL, "HelpUrl");
        return intent;
    }

    private static void fillFromConfig(Intent intent, String extra, String configName) {
        String value = intent.getStringExtra(extra);
        if (value == null || value.length() == 0) {
            String configValue = TMConfigManager.getConfigValue(configName);
            // Nothing in the config either: the launcher reads the manifest's meta-data.
            intent.putExtra(extra, configValue.length() == 0 ? null : configValue);
        }
    }
}
