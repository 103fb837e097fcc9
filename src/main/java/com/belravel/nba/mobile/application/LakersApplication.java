/*
 * Application entry point that initializes onboarding and several third-party integrations at
 * process start, then observes the process's foreground and background transitions. On each return
 * to the foreground it compares the location permission and notification state with the values
 * saved in private preferences. When one has changed, it records an analytics opt-in or opt-out
 * action, and it saves the new values either way. It also supplies the modern onboarding manager
 * as the onboarding config.
 */
package com.belravel.nba.mobile.application;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.FacebookSdk;
import com.lucidappeal.appmold.R;
import com.belravel.android.integrations.venuenext.VenueNextIntegration;
import com.belravel.branch.io.YCBranchIntegration;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;

public class LakersApplication extends NBAMobileApplication implements ProvideOnboardingConfig, LifecycleObserver {

    /**
     * Both fields are set in onCreate before the lifecycle observer is registered, so
     * onAppForegrounded always finds them assigned.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        ModernOnboardingManager.init(this, getString(R.string.config_base_url));
        TMConfigManager.init(this, getString(R.string.config_base_url), getString(R.string.TM_CONFIG), ContextCompat.getColor(this, R.color.team_primary), getString(R.string.vn_team_instance_name));
        IgniteIntegration.initIgniteIntegration(new MutableContextWrapper(this));
        VenueNextIntegration.INSTANCE.initVenueNext(getString(R.string.vn_organization_name), getString(R.string.vn_team_instance_name), this);
        Config.USE_REDESIGN_FEATURE_PAGES = true;
        Config.USE_HERO_PLAYER = true;
        // The SDK is initialized only if nothing else has already done so.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }

        pref = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        editor = pref.edit();

        YCBranchIntegration.initBranchIntegration(this);

        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(this);
    }

    /**
     * Fires when the process has no started activities left; it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Log.d("Awww", "App in background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {

        // PERMISSION_GRANTED is 0 and a denial is -1, and that raw value is what gets saved and
        // compared.
        int isLocationPermissionOn = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The flag is stored inverted: 0 means notifications are enabled and 1 means they are
        // disabled.
        int IsPushNotificationNotEnabled = isNotificationEnabled ? 0 : 1;



        // The default 1000 matches neither permission value, so the first foreground after install
        // always records an action. For example, a granted permission (0) compared against an
        // empty store (1000) logs a location opt-in.
        if (isLocationPermissionOn != (pref.getInt("Location", 1000))) {
            if(isLocationPermissionOn == PackageManager.PERMISSION_GRANTED) {
                AnalyticsManager.registerAction(AnalyticsAction.ActionType.LOCATION_OPT_IN.toString(), AnalyticsAction.ActionType.LOCATION_ALWAYS.toString(), getAnalyticsMajorString(), null);
                Log.d("Awww", "Location opt in ");
            } else {
                AnalyticsManager.registerAction(AnalyticsAction.ActionType.LOCATION_OPT_OUT.toString(), AnalyticsAction.ActionType.LOCATION_NOT_ALLOWED.toString(), getAnalyticsMajorString(), null);
                Log.d("Awww", "Location opt out ");
            }
        }
        // The value is saved on every foreground, changed or not, so the next comparison uses the
        // latest state; commit writes synchronously.
        editor.putInt("Location", isLocationPermissionOn);
        editor.commit();
        // Same check for notifications: with nothing saved, 1000 differs from both 0 and 1, so the
        // first run logs a push opt-in or opt-out.
        if (IsPushNotificationNotEnabled != (pref.getInt("Push", 1000))) {
            if (isNotificationEnabled) {
                AnalyticsManager.registerAction(AnalyticsAction.ActionType.PUSH_OPT_IN.toString(), null, getAnalyticsMajorString(), null);
                Log.d("Awww", "push opt in ");
            } else {
                AnalyticsManager.registerAction(AnalyticsAction.ActionType.PUSH_OPT_OUT.toString(), null, getAnalyticsMajorString(), null);
                Log.d("Awww", "push opt out ");
            }
        }
        editor.putInt("Push", IsPushNotificationNotEnabled);
        editor.commit();

    }

    public String getAnalyticsMajorString() {
        return "SYSTEM_SETTINGS";
    }


    @Override
    public boolean onboardingNeedsShown() {
        // getInstance().getValue() can yield null, and in that case onboarding is reported as not
        // needed.
        ModernOnboardingManager manager = ModernOnboardingManager.getInstance().getValue();
        if(manager == null)
            return false;
        else return manager.hasOnBoardingPagesToShow();
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return ModernOnboardingActivity.createIntent(context);
    }

    @Override
    public OnboardingConfig provideInstance() {
        // May return null in the same case that onboardingNeedsShown checks for.
        return ModernOnboardingManager.getInstance().getValue();
    }


    @Override
    public boolean enableNavIconBadging() {
        return true;
    }
}
