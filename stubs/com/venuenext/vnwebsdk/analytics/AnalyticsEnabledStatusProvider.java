// Stand-in for the VenueNext web SDK (not served): whether the SDK may collect analytics, kept in its prefs.
package com.venuenext.vnwebsdk.analytics;

import android.content.Context;

public class AnalyticsEnabledStatusProvider {

    public void setEnabledStatus(Context context, Boolean enabled) {
        context.getSharedPreferences("vnwebsdk", Context.MODE_PRIVATE).edit()
                .putBoolean("analytics_enabled", Boolean.TRUE.equals(enabled)).apply();
    }

}
