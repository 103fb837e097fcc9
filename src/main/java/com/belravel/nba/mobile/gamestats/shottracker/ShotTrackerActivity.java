package com.belravel.nba.mobile.gamestats.shottracker;

/** The shot tracker's shared text helper. */
public class ShotTrackerActivity {

    /** "LAKERS" gives "Lakers"; "" gives "". */
    public static String upperCaseToInitialCase(String s) {
        return s.length() > 0 ? s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase() : "";
    }
}
