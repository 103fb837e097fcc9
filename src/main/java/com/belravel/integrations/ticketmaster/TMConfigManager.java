package com.belravel.integrations.ticketmaster;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

/**
 * The team's ticket provider settings: its name and colours for the provider's screens (kept by
 * TicketMasterIntegration), and the provider config feed at baseUrl + path
 * (TMConfig{ApiKey, ClientId, HelpUrl, RetailUrl, PreRetailUrl}) that the ticket features fall back on
 * when their link names no key or page.
 */
public class TMConfigManager {

    private static String configUrl;
    private static Node config;

    public static void init(Context context, String baseUrl, String tmConfigPath, int color, String instanceName) {
        configUrl = baseUrl + tmConfigPath;
        TicketMasterIntegration.init(instanceName, color, ContextCompat.getColor(context, R.color.primary_text));
        new Thread(TMConfigManager::loadConfig).start();
    }

    static void loadConfig() {
        Connection connection = ConnectionFactory.getConnection(configUrl, ConnectionFactory.RequestMethod.GET,
                null, null, null, true, true, false);
        if (connection.successfulResponse()) {
            config = NodeFactory.nodeFromBytes(connection.data);
        } else {
            DLog.v("TM_SDK", "No TM config at " + configUrl);
        }
    }

    /** A value of the config feed, or "" while it isn't loaded or doesn't name it. */
    public static String getConfigValue(String name) {
        Node loaded = config;
        return loaded == null ? "" : loaded.getTextForChild(name);
    }
}
