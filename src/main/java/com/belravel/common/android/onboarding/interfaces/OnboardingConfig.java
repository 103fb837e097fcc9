package com.belravel.common.android.onboarding.interfaces;

import android.content.Context;

import com.belravel.common.android.onboarding.OnboardingPage;

/**
 * The onboarding pages the onboarding screen shows, in order, and which of them were viewed.
 */
public interface OnboardingConfig {

    boolean hasOnBoardingPagesToShow();

    int getNumberOfPages();

    OnboardingPage getPage(int i);

    void viewedPage(Context context, String id);
}
