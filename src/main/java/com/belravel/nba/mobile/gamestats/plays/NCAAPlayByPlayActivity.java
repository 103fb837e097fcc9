/*
 * Shows a college game's plays by passing the launching intent's game-id extra to
 * HandedExtras.show, with a null title.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A college basketball game's plays. */
public class NCAAPlayByPlayActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Gametracker activity extra game id"));
    }
}
