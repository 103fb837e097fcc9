/*
 * Extends the base integration setup that runs from an activity. After the parent init, it
 * registers URL feature resolvers, configures legacy onboarding, and announces on the bus whether
 * fine location is granted. Later, the result of permission request code 2 updates that
 * announcement, and when the permission is granted it also turns on the LOCATION custom setting.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.bus.Bus;
import com.belravel.common.android.bus.events.LocationPermissionAvailableEvent;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.integrations.ticketmaster.resolver.TMIgniteGateResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterPreRetailResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterRetailResolver;
import com.belravel.nba.mobile.application.wingstop.WingstopResolver;
import com.belravel.nba.mobile.media.NBAIntegrationInitializer;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingPageActionFactory;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingSettingsChecker;
import com.belravel.nba.mobile.settings.application.CustomSettingsManager;
import com.belravel.nba.mobile.util.YCUrlResolver;

public class IntegrationInitializer extends NBAIntegrationInitializer {

    @Override
    public void init(Activity activity) {
        // The parent setup runs first, so every registration below happens after whatever it sets
        // up.
        super.init(activity);
        Application app = activity.getApplication();
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketMasterTicketsUrlResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TMIgniteGateResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterRetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterPreRetailResolver());
        // Onboarding gets the application context and the config base URL string resource, and the
        // settings checker is bound to the application rather than the activity.
        LegacyOnboardingConfig.init(app.getApplicationContext(), YinzMenuActivity.ONBOARDING_ENABLED, activity.getResources().getString(R.string.config_base_url), new DefaultOnboardingSettingsChecker(app), new DefaultOnboardingPageActionFactory());
        // The current grant state is posted right away, so subscribers learn about location
        // without waiting for a permission request. PERMISSION_GRANTED maps to true and a denied
        // state maps to false.
        LocationPermissionAvailableEvent locationPermissionAvailableEvent = new LocationPermissionAvailableEvent(ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        Bus.getBus(true).post(locationPermissionAvailableEvent);
        // This resolver is added last and through addFeatureResolver, unlike the four resolvers
        // above.
        YCUrlResolver.get().addFeatureResolver(new WingstopResolver());
    }


    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 2 is handled; any other code returns without doing anything.
        switch (requestCode) {
            case 2:
                DLog.v("AXSPROX", "location permission request complete");
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a denial and posts false.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Bus.getBus(true).post(new LocationPermissionAvailableEvent(true));
                    CustomSettingsManager.enable("LOCATION");
                    DLog.v("AXSPROX", "location permission granted enabling custom setting");
                } else {
                    Bus.getBus(true).post(new LocationPermissionAvailableEvent(false));
                }
                return;
        }
    }

}
