package com.belravel.common.android.onboarding.interfaces;

import android.content.Context;
import android.content.Intent;

/**
 * Implemented by an Application that has onboarding: the start screen shows getOnboardingIntent
 * when onboardingNeedsShown.
 */
public interface ProvideOnboardingConfig {

    OnboardingConfig provideInstance();

    boolean onboardingNeedsShown();

    Intent getOnboardingIntent(Context context);
}
