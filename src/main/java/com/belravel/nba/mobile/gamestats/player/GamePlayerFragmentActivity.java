/*
 * Shows a game's player stats by passing the launching intent's game-id extra to
 * HandedExtras.show, with a null title. It also defines the key for the college-basketball extra.
 */
package com.belravel.nba.mobile.gamestats.player;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A game's player stats. */
public class GamePlayerFragmentActivity extends YinzMenuActivity {

    public static final String EXTRA_IS_NCAA_BASKETBALL = "Game player activity extra is ncaa basketball";

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Gametracker activity extra game id"));
    }
}
