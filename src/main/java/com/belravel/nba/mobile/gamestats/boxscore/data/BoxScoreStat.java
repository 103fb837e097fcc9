package com.belravel.nba.mobile.gamestats.boxscore.data;

/** One team stat of a box score, the away and the home team's value. */
public class BoxScoreStat {
    public String name;
    public float awayValue;
    public float homeValue;
}
