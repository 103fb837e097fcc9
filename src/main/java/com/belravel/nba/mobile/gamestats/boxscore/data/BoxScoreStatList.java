package com.belravel.nba.mobile.gamestats.boxscore.data;

import java.util.ArrayList;
import java.util.List;

/** A section of a box score's team stats. */
public class BoxScoreStatList {
    public List<BoxScoreStat> stats = new ArrayList<>();
}
