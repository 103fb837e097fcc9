/*
 * Sets the app up when its process starts: it loads the league config and URL resolver, starts the
 * ticketing SDK, and registers with GCM, forwarding that registration to the SDK. It then starts
 * geofenced pushes and preview mode. The integrations wait for the first screen: a lifecycle
 * callback creates the IntegrationInitializer once, and later permission results are passed on to
 * it.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.Bus;
import com.belravel.common.android.bus.events.PushNotificationRegistrationEvent;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.push.GeofencedPushManager;
import com.belravel.nba.mobile.rewards.FanScoreRewardsManager;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.util.config.Config;
import com.belrelia.sdk.core.AXSSDK;
import com.belrelia.sdk.models.AXSSocialLoginOption;
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belrelia.sdk.usecases.notifications.SetPushNotificationsToken;
import com.lucidappeal.appmold.R;

import org.koin.java.KoinJavaComponent;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The league apps' application: the league config, the app's URL resolver, the ticketing SDK, push messages and
 * their geofences, the preview mode, and the app's integrations, run when its first screen is up.
 */
public class NBAMobileApplication extends BaseApplication {

    private IntegrationInitializer integrationInitializer;

    @Override
    public void onCreate() {
        super.onCreate();
        Config.init(this);
        urlResolver = YCUrlResolver.get();
        MediaIconFactory.init(this);
        // The flag is a static field, so this one assignment is seen by every later reader in the
        // process.
        FanScoreRewardsManager.FANSCORE_SERVICE_ENABLED = getResources().getBoolean(R.bool.fanscore_enabled);
        AXSSDK.init(this, new AXSSDK.Config(getString(R.string.axs_sdk_client_id), getString(R.string.axs_sdk_short_client_id),
                getString(R.string.axs_sdk_api_url), getString(R.string.axs_sdk_web_url), getString(R.string.axs_sdk_region_id),
                true, Arrays.asList(AXSSocialLoginOption.values()), true, false, true, yourTicketsIntent()));
        // Registration with GCM is done first, and the ticketing SDK's interceptor is added only
        // after it.
        BetterC2DMManager.init(this);
        // Each push registration event on the bus is forwarded to the ticketing SDK by
        // setAxsPushToken.
        Bus.getBus(true).register(PushNotificationRegistrationEvent.class, this::setAxsPushToken);
        BetterC2DMManager.addInterceptor(new AXSPushInterceptor());
        GeofencedPushManager.init(this);
        HiddenSettingsActivity.initPreviewMode(this);
        initIntegrations();
    }

    /** The ticketing SDK's reminder of the day's event opens the SDK's list of the user's tickets. */
    private PendingIntent yourTicketsIntent() {
        // NEW_TASK lets the activity start from the notification, outside any existing task.
        Intent intent = new Intent(this, AXSYourTicketsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE stops whoever holds the PendingIntent from changing its intent; newer
        // Android versions require a mutability flag to be given.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** Hands the device's push registration (when GCM gave one) to the ticketing SDK, which registers it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setAxsPushToken(PushNotificationRegistrationEvent event) {
        if (event.registrationKey == null) return;
        SetPushNotificationsToken.Request request = new SetPushNotificationsToken.Request(event.registrationKey);
        // The suspend use case is called from Java by handing it the coroutine's continuation as a
        // raw Continuation, hence the suppressed warnings. It runs on the IO dispatcher in
        // GlobalScope, so it is tied to no screen and nothing here waits for it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> KoinJavaComponent.get(SetPushNotificationsToken.class).invoke(request, (Continuation) continuation));
    }

    /** Runs the app's integrations once, when its first screen is created (they need a screen). */
    private void initIntegrations() {
        // Registered from onCreate, so the callback is in place before any activity of the process
        // is created.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The null check makes the integrations start only for the first activity created;
                // later activities, including recreated ones, reuse the same initializer.
                if (integrationInitializer == null) {
                    integrationInitializer = new IntegrationInitializer();
                    integrationInitializer.init(activity);
                }
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results that arrive before the first activity was created are dropped.
        if (integrationInitializer != null) {
            integrationInitializer.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        }
    }

    /** Whether the titlebar's menu button shows a badge for unread items. */
    public boolean enableNavIconBadging() {
        return false;
    }
}
