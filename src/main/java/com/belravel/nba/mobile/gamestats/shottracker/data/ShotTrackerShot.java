package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam.Team;

/**
 * One shot of the tracker feed: {@code <Shot Team="HOME|AWAY" PlayerId Quarter="1..4, 5+ for overtime"
 * Type="MAKE|MISS" Region="FT|PAINT|TWO|THREE" X Y/>}, X and Y as fractions of the court's width and height.
 */
public class ShotTrackerShot {

    public enum Type { MAKE, MISS }

    public enum Quarter { Q1, Q2, Q3, Q4, OT }

    public final Type type;
    public final float x;
    public final float y;
    public final Team team;
    public final Quarter quarter;
    public final String player_id;
    final String region;

    ShotTrackerShot(Node node) {
        type = "MAKE".equalsIgnoreCase(node.getAttributeWithName("Type")) ? Type.MAKE : Type.MISS;
        x = Float.parseFloat(node.getAttributeWithName("X"));
        y = Float.parseFloat(node.getAttributeWithName("Y"));
        team = "HOME".equalsIgnoreCase(node.getAttributeWithName("Team")) ? Team.HOME : Team.AWAY;
        int q = node.getIntAttributeWithName("Quarter", 1);
        quarter = q > 4 ? Quarter.OT : Quarter.values()[Math.max(q, 1) - 1];
        player_id = node.getAttributeWithName("PlayerId");
        region = node.getAttributeWithName("Region").toUpperCase();
    }
}
