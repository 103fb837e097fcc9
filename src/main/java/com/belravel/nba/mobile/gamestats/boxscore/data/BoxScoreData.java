package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

/** A game's box score feed; its headline buttons are also sent with the schedule's games. */
public class BoxScoreData {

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
