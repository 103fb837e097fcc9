package com.belravel.nba.mobile.gamestats.gameflow.data;

/** One moment of a game's flow: the teams (by tricode) and their scores then. */
public class Point {
    public String home_team;
    public String away_team;
    public int homeScore;
    public int awayScore;
}
