/*
 * Shows a game's plays by passing the play-by-play game-id extra from the launching intent to
 * HandedExtras.show.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A game's plays. */
public class PlayByPlayActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("play by play activity game id"));
    }
}
