/*
 * Holds one side of the tracker feed: its name and tricode, its players keyed by player id in feed
 * order, every shot it took, and made/attempted counts per region and quarter for the team and for
 * each player. The players must be built from the node before shots arrive through addShot, or the
 * player counts stay empty. The filter strings are set afterwards for display.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** A team of the tracker feed ({@code <AwayTeam|HomeTeam Name TriCode>} with its players), by player id. */
public class ShotTrackerTeam extends LinkedHashMap<String, ShotTrackerPlayer> {

    public enum Team { AWAY, HOME }

    public final String name;
    public final String triCode;
    public final ArrayList<ShotTrackerShot> shots = new ArrayList<>();
    public final ShotBreakdown freeThrowBreakdown = new ShotBreakdown();
    public final ShotBreakdown paintBreakdown = new ShotBreakdown();
    public final ShotBreakdown twoBreakdown = new ShotBreakdown();
    public final ShotBreakdown threeBreakdown = new ShotBreakdown();
    /** "made/attempted" for the chosen quarters: free throws, twos (paint and others), threes. */
    public String freeThrows = "", twos = "", threes = "";

    ShotTrackerTeam(Node node) {
        name = node.getAttributeWithName("Name");
        triCode = node.getAttributeWithName("TriCode");
        for (Node player : node.getChildrenWithName("Player")) {
            ShotTrackerPlayer p = new ShotTrackerPlayer(player);
            // A repeated player id replaces the earlier player, while the map keeps that id in its
            // first position.
            put(p.id, p);
        }
    }

    void addShot(ShotTrackerShot shot) {
        shots.add(shot);
        // The region picks the breakdown: FT, PAINT and THREE by name, and any other region counts
        // as a two.
        ShotTrackerPlayer.breakdownFor(shot.region, freeThrowBreakdown, paintBreakdown, twoBreakdown, threeBreakdown).add(shot);
        ShotTrackerPlayer player = get(shot.player_id);
        // A shot whose player id is not among the team's players still counts for the team, but
        // for no player.
        if (player != null) {
            ShotTrackerPlayer.breakdownFor(shot.region, player.freeThrowBreakdown, player.paintBreakdown, player.twoBreakdown, player.threeBreakdown).add(shot);
        }
    }

    public void setStatsForFilters(String freeThrows, String twos, String threes) {
        this.freeThrows = freeThrows;
        this.twos = twos;
        this.threes = threes;
    }
}
