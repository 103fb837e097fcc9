package com.belravel.common.android.onboarding;

import android.app.Activity;

/**
 * Makes what a page's positive button does on the onboarding screen; null when it does nothing.
 */
public interface OnboardingPageActionFactory {

    Runnable createAction(Activity activity, OnboardingPage page);
}
