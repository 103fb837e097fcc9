package com.belravel.nba.mobile.home;

import android.os.Bundle;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.integration.util.URLResolver;
import com.lucidappeal.appmold.R;

/** The home screen of the apps of other leagues: the app's menu and its title. */
public class HomeActivity extends YinzMenuActivity {

    /** The game whose box score the home screen opens once it shows (set by a game's push). */
    public static String LAUNCH_BOX_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the app's onboarding, once its pages have loaded, when it has pages the user hasn't seen
        if (ONBOARDING_ENABLED && getApplication() instanceof ProvideOnboardingConfig) {
            ProvideOnboardingConfig app = (ProvideOnboardingConfig) getApplication();
            ModernOnboardingManager.getInstance().observe(this, manager -> {
                if (app.onboardingNeedsShown()) startActivity(app.getOnboardingIntent(this));
            });
        }
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LAUNCH_BOX_ID != null && LAUNCH_BOX_ID.length() > 0) {
            String id = LAUNCH_BOX_ID;
            LAUNCH_BOX_ID = "";
            BaseApplication.urlResolver.intentForUrl("belravel://feature/GT_BOX?id=" + id, this, URLResolver.LaunchType.PUSH_TOP);
        }
    }
}
