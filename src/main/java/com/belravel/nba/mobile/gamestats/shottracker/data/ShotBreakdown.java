package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter;

/** Shots made and attempted in one region, per quarter. */
public class ShotBreakdown {

    private final int[][] quarters = new int[Quarter.values().length][2];

    void add(ShotTrackerShot shot) {
        int[] q = quarters[shot.quarter.ordinal()];
        if (shot.type == ShotTrackerShot.Type.MAKE) q[0]++;
        q[1]++;
    }

    /** {made, attempted} in the quarter. */
    public int[] getQuarter(Quarter quarter) {
        return quarters[quarter.ordinal()];
    }
}
