/*
 * Opens a game's stats screen from the launching intent: a game id and a selected tab type. Type 6
 * puts the shot tracker fragment in a new container. Every other type passes the id to
 * HandedExtras.show.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Intent;
import android.widget.FrameLayout;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.gamestats.fragment.ShotTrackerTabFragment;
import com.belravel.nba.mobile.util.HandedExtras;

/** A game's stats in tabs: the box score (selected type 0), the players (1) and the shot tracker (6). */
public class GameStatsTabActivity extends YinzMenuActivity {

    /** The tabs, with the selected type that opens each. */
    public enum Type {
        TRACKER(6);

        public final int selectedType;

        Type(int selectedType) {
            this.selectedType = selectedType;
        }
    }

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        String gameId = i.getStringExtra("Game stats tab activity extra game id");
        // Falls back to the generic menu id extra when the game-id extra is absent.
        if (gameId == null) gameId = i.getStringExtra("YinzMenuActivity id param");
        // A missing selected-type extra counts as 0, so only an explicit 6 opens the tracker.
        if (i.getIntExtra("Game stats tab activity extra selected type", 0) == Type.TRACKER.selectedType) {
            FrameLayout tab = new FrameLayout(this);
            // The fragment transaction needs a view id for its container, so the new FrameLayout
            // is given a generated one.
            tab.setId(android.view.View.generateViewId());
            setContentView(tab);
            getSupportFragmentManager().beginTransaction().replace(tab.getId(), ShotTrackerTabFragment.newInstance(gameId)).commit();
            return;
        }
        HandedExtras.show(this, null, gameId);
    }
}
