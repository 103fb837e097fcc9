/*
 * Parses a game's tracker feed into its two teams and the client side. Each shot goes to the team
 * named by its Team attribute. The object also notes whether any shot fell in overtime.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam.Team;

/**
 * A game's shot tracker feed: {@code <ShotTracker ClientTeam="HOME|AWAY"><AwayTeam/><HomeTeam/><Shots><Shot/>...}.
 * The game went to overtime when a shot was taken in it.
 */
public class ShotTrackerData {

    public final String gameId;
    public final ShotTrackerTeam awayTeam;
    public final ShotTrackerTeam homeTeam;
    public final Team clientTeam;
    public boolean hasOT;

    public ShotTrackerData(Node node, String gameId) {
        this.gameId = gameId;
        awayTeam = new ShotTrackerTeam(node.getChildWithName("AwayTeam"));
        homeTeam = new ShotTrackerTeam(node.getChildWithName("HomeTeam"));
        // Any ClientTeam value other than AWAY, compared without case, makes the home team the
        // client.
        clientTeam = "AWAY".equalsIgnoreCase(node.getAttributeWithName("ClientTeam")) ? Team.AWAY : Team.HOME;
        for (Node s : node.getChildWithName("Shots").getChildrenWithName("Shot")) {
            ShotTrackerShot shot = new ShotTrackerShot(s);
            (shot.team == Team.HOME ? homeTeam : awayTeam).addShot(shot);
            // The OR keeps hasOT true once a single overtime shot is seen, whatever shots come
            // after it.
            hasOT |= shot.quarter == ShotTrackerShot.Quarter.OT;
        }
    }
}
