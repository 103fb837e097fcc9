package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's screens: keeps the navigation stack and tells the registered lifecycle extensions (SDKs
 * that follow the screens) of each screen's lifecycle.
 */
public class YinzActivity extends AppCompatActivity {

    /** Told of every screen's lifecycle once registered. */
    public interface ActivityLifecycleExtension {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    private static final List<ActivityLifecycleExtension> extensions = new ArrayList<>();

    public static void registerLifecycleExtension(ActivityLifecycleExtension extension) {
        if (!extensions.contains(extension)) extensions.add(extension);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationManager.push(this);
        for (ActivityLifecycleExtension extension : extensions) extension.onActivityCreated(this);
        // a link that opened the app for an integration (a deep link) goes on to the integration's screen
        Intent integrationIntent = YinzThirdPartyIntegrationManager.getInstance().onScreenCreated(this);
        if (integrationIntent != null) startActivity(integrationIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getApplication() instanceof BaseApplication) {
            ((BaseApplication) getApplication()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityLifecycleExtension extension : extensions) extension.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityLifecycleExtension extension : extensions) extension.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActivityLifecycleExtension extension : extensions) extension.onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityLifecycleExtension extension : extensions) extension.onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        NavigationManager.remove(this);
        for (ActivityLifecycleExtension extension : extensions) extension.onActivityDestroyed(this);
        super.onDestroy();
    }

    /** The analytics name of the screen's feature. */
    public String getAnalyticsMajorString() {
        return getClass().getSimpleName();
    }

    /** The analytics name of the screen's item within its feature. */
    public String getAnalyticsMinorString() {
        return "";
    }

    /** Whether the screen is wider than it is tall. */
    protected boolean isLandscapeOrientation() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
