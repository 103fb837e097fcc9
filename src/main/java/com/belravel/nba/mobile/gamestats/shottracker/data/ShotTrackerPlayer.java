package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

/** A player of the tracker feed ({@code <Player Id Name/>}) with the breakdown of his shots. */
public class ShotTrackerPlayer {

    public final String id;
    public final String name;
    public final ShotBreakdown freeThrowBreakdown = new ShotBreakdown();
    public final ShotBreakdown paintBreakdown = new ShotBreakdown();
    public final ShotBreakdown twoBreakdown = new ShotBreakdown();
    public final ShotBreakdown threeBreakdown = new ShotBreakdown();
    /** "made/attempted" for the chosen filters: free throws, twos (paint and others), threes. */
    public String freeThrows = "", twos = "", threes = "";

    ShotTrackerPlayer(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
    }

    public void setStatsForFilters(String freeThrows, String twos, String threes) {
        this.freeThrows = freeThrows;
        this.twos = twos;
        this.threes = threes;
    }

    static ShotBreakdown breakdownFor(String region, ShotBreakdown ft, ShotBreakdown paint, ShotBreakdown two, ShotBreakdown three) {
        switch (region) {
            case "FT": return ft;
            case "PAINT": return paint;
            case "THREE": return three;
            default: return two;
        }
    }
}
