/*
 * Answers, for an onboarding page's action type, whether the user has already opted in. The check
 * is live, against the fine location permission or the app's notification setting.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingSettingsChecker;

/**
 * A location page is opted into once fine location is granted, a push page once notifications are
 * on.
 */
public class DefaultOnboardingSettingsChecker implements OnboardingSettingsChecker {

    /**
     * Held for its Application context, which outlives any single screen.
     */
    private final Application app;

    public DefaultOnboardingSettingsChecker(Application app) {
        this.app = app;
    }

    @Override
    public boolean hasOptedIn(OnboardingPage.PageActionType action) {
        switch (action) {
            case LOCATION:
                // True only once fine location has been granted; coarse location alone does not
                // count.
                return ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            case PUSH:
                // Reflects the app-wide notification switch as it is now.
                return NotificationManagerCompat.from(app).areNotificationsEnabled();
            default:
                // Any other action type is treated as not opted in.
                return false;
        }
    }
}
