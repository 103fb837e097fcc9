/*
 * Shows the stats schedule screen by passing the launching intent's title extra to
 * HandedExtras.show.
 */
package com.belravel.nba.mobile.gamestats.schedule;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The schedule of the games with stats. */
public class GamestatsScheduleActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("gametracker title"));
    }
}
