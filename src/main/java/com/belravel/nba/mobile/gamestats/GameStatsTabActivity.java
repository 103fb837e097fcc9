package com.belravel.nba.mobile.gamestats;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A game's stats in tabs: the box score (selected type 0) and the players (1). */
public class GameStatsTabActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Game stats tab activity extra game id"));
    }
}
