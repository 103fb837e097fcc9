package com.belravel.common.android.consents;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;

/**
 * The user's consents to third-party data use, kept in prefs. A change is passed on to the
 * integrations registered for consent updates.
 */
public class YCConsentManager {

    private static final String PREFS_NAME = "YCConsentManager";
    private static final String VENUE_NEXT_CONSENT = "VenueNext";

    private static YCConsentManager instance;

    private final Context context;

    private YCConsentManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized YCConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new YCConsentManager(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False until the user has consented.
     */
    public Boolean getVenueNextConsentStatus() {
        return prefs().getBoolean(VENUE_NEXT_CONSENT, false);
    }

    public void setVenueNextConsentStatus(boolean consented) {
        prefs().edit().putBoolean(VENUE_NEXT_CONSENT, consented).apply();
        YinzThirdPartyIntegrationManager.getInstance().consentUpdated(context);
    }
}
