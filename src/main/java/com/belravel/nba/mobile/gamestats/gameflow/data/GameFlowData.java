package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.util.ArrayList;
import java.util.List;

/** How a game's score went: its points in order and each quarter's scores (as shown, with running totals). */
public class GameFlowData {

    /** A quarter's scores and the running totals at its end. */
    public static class Section {
        public String awayScore;
        public String homeScore;
        public String awayTotalScore;
        public String homeTotalScore;
    }

    public String id;
    public String awayTriCode;
    public String homeTriCode;
    public boolean client_is_home;
    public BoxScoreData.BoxState box_state;
    public final List<Point> points = new ArrayList<>();
    public final List<Section> sections = new ArrayList<>();

    public Point getLatestPoint() {
        return points.get(points.size() - 1);
    }
}
