/*
 * Shows a game's box score by passing the launching intent's game-id extra to HandedExtras.show,
 * with a null title.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A game's box score. */
public class BoxScoreActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Gametracker activity extra game id"));
    }
}
