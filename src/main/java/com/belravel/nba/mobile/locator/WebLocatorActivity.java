package com.belravel.nba.mobile.locator;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The venue's locator. */
public class WebLocatorActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("extra venue id"));
    }
}
