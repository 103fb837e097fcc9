/*
 * Shows a card list from its intent extras. When the views are populated, the title and feed path
 * stored under the keys below are handed to HandedExtras.show, so callers must put them under
 * these exact keys.
 */
package com.belravel.nba.mobile.home;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A list of cards from the cards server's feed at the given path. */
public class CardListActivity extends YinzMenuActivity {

    public static final String LOADING_PATH = "Card list activity loading path";
    public static final String ACTIVITY_TITLE = "Card list activity title";
    public static final String ANALYTICS_MAJOR = "Card list activity analytics major";
    public static final String ANALYTICS_MINOR = "Card list activity analytics minor";

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra(ACTIVITY_TITLE), i.getStringExtra(LOADING_PATH));
    }
}
