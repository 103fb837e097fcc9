// Stand-in for the ticket provider's account manager SDK (not served): the SDK's state, the host's configuration
// provider and the signed-in account (kept in memory; sign-in is a plain stand-in with no server behind it).
package com.dranotix.amgr.sdk.app;

import android.content.Context;

public class AmgrGlobal {

    public interface AmgrConfigurationProvider {
        AmgrConfig provideAmgrConfiguration();
    }

    private static final AmgrGlobal instance = new AmgrGlobal();

    private AmgrConfigurationProvider provider;
    private String signedInEmail;
    private int upgradeResults;

    public static AmgrGlobal getInstance() {
        return instance;
    }

    public static void initializeEx(Context context, AmgrConfigurationProvider provider) {
        if (provider.provideAmgrConfiguration().getTmServiceParams() == null) {
            throw new IllegalStateException("No service params in the configuration");
        }
        instance.provider = provider;
    }

    public AmgrConfig getConfig() {
        return provider == null ? null : provider.provideAmgrConfiguration();
    }

    /** Counts the results that come back from an Experience upgrade screen (request code 231). */
    public void checkForExperienceUpgrades(int requestCode, int resultCode) {
        if (requestCode == 231) upgradeResults++;
    }

    public String getSignedInEmail() {
        return signedInEmail;
    }

    public void setSignedInEmail(String email) {
        signedInEmail = email;
    }
}
