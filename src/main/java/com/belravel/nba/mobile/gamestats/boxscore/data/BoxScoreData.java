package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** A game's box score feed; its headline buttons are also sent with the schedule's games. */
public class BoxScoreData {

    /** Where the game stands: not started, under way or over. */
    public enum BoxState { PREVIEW, LIVE, FINAL }

    /** A team of the game. */
    public static class Team {
        public String name;
        public String triCode;
    }

    public Team homeTeam;
    public Team awayTeam;
    public List<BoxScoreStatList> statsSections = new ArrayList<>();

    /** A button a league feed adds to a game: an image (ImageURL) or a titled button, opening its link. */
    public static class HeadlineButton {

        public enum Type { IMAGE, TEXT }

        public Type type;
        public String ImageURL;
        public String title;
        public YCUrl ycUrl;

        public HeadlineButton(Node n) {
            type = n.getAttributeWithName("ImageURL").isEmpty() ? Type.TEXT : Type.IMAGE;
            ImageURL = n.getAttributeWithName("ImageURL");
            title = n.getAttributeWithName("Title");
            ycUrl = n.getAttributeWithName("Url").isEmpty() ? null : new YCUrl(n.getAttributeWithName("Url"));
        }
    }
}
