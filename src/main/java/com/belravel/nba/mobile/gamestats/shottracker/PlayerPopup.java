package com.belravel.nba.mobile.gamestats.shottracker;

import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer;

/** Choosing one player of a team (null for the whole team). */
public class PlayerPopup {

    public interface PlayerSelectionListener {
        void onPlayerSelected(ShotTrackerPlayer player);
    }
}
