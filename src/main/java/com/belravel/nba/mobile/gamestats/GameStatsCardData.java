package com.belravel.nba.mobile.gamestats;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** A game's stats as its home screen cards show them: the game and its box score. */
public class GameStatsCardData {
    public String id;
    public BoxScoreData boxScoreData;
}
