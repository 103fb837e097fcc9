package com.belravel.nba.mobile.accounts;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The sign-on page in front of a feature: which feature it guards and the link it goes on to. */
public class SSOLandingActivity extends YinzMenuActivity {

    public static final String EXTRA_FEATURE_TYPE = "SSO landing activity feature type";
    public static final String EXTRA_FEATURE_URL = "SSO landing activity feature url";

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra(EXTRA_FEATURE_TYPE), i.getStringExtra(EXTRA_FEATURE_URL));
    }
}
