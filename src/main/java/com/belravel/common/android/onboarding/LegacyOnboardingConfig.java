package com.belravel.common.android.onboarding;

import android.content.Context;

import com.belravel.common.android.util.config.BaseConfig;

/**
 * The feed-driven onboarding config (OnboardingConfig), started the way the app starts it: with the
 * config server's base URL, the one ConfigLoader reads the "onboarding" config from.
 */
public class LegacyOnboardingConfig extends OnboardingConfig {

    public static void init(Context context, boolean enabled, String baseUrl, OnboardingSettingsChecker checker, OnboardingPageActionFactory pageActionFactory) {
        if (!baseUrl.isEmpty()) {
            BaseConfig.BASE_URL = baseUrl;
        }
        OnboardingConfig.init(context, enabled, checker, pageActionFactory);
    }
}
