package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageActionFactory;

/**
 * A location page asks for fine location (request code 2, the code whose result
 * IntegrationInitializer handles); a push page opens the app's notification settings.
 */
public class DefaultOnboardingPageActionFactory implements OnboardingPageActionFactory {

    public static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

    @Override
    public Runnable createAction(Activity activity, OnboardingPage page) {
        switch (page.action) {
            case LOCATION:
                return () -> ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            case PUSH:
                return () -> activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
            default:
                return null;
        }
    }
}
