/*
 * Passes the launching intent's title and config-URL extras to HandedExtras.show when the views
 * are populated. An extra missing from the intent arrives as null.
 */
package com.belravel.nba.mobile.feedback;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A question put to the fans, from its config. */
public class GenericAskActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Generic ask title"), i.getStringExtra("Generic ask config url"));
    }
}
