/*
 * Shows the where-to-watch screen by passing the launching intent's title extra to
 * HandedExtras.show when the views are populated.
 */
package com.belravel.nba.mobile.custom.msg;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Where to watch the team's games. */
public class WhereToWatchActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("WhereToWatch activity title"));
    }
}
