/*
 * Turns one widget payload, given as a parsed Node tree, into plain public fields. The constructor
 * reads the state code, update period and score bar. It then builds the media data and, only when
 * a Game child exists, the game data. Those nested objects in turn build their Team and Headline
 * objects from their own child nodes. A game timestamp that fails to parse leaves empty date and
 * time strings instead of raising an exception.
 */
package com.belravel.nba.mobile.widget;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.data.ScoreBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WidgetData {
    public enum State {
        GAME,
        OFFSEASON,
        PREVIEW,
        FINAL;

        /**
         * Maps a one-letter code: "O" is OFFSEASON, "P" is PREVIEW and "F" is FINAL. Any other
         * string, including an empty one or lower-case "f", falls through to GAME.
         */
        public static State fromString(String ch){

            if(ch.equals("O")){
                return OFFSEASON;
            } else if(ch.equals("P")){
                return PREVIEW;
            } else if(ch.equals("F")){
                return FINAL;
            } else {
                return GAME;
            }
        }
    }

    public WidgetData(Node node) {
        state = State.fromString(node.getTextForChild(NODE_STATE));
        // A missing Update child yields 0 through the default argument.
        updatePeriod = node.getLongChildWithName(NODE_UPDATE, 0L);
        scoreData = new ScoreBar(node.getChildWithName("ScoreBar"));

        // Media data is built first from the Items child and then replaced when a Media child is
        // present, so Media wins when both exist.
        mediaData = new WidgetMediaData(node.getChildWithName("Items"));
        if(node.hasChildWithName(NODE_MEDIA)) {
            mediaData = new WidgetMediaData(node.getChildWithName(NODE_MEDIA));
        }

        //game data
        if(node.hasChildWithName(NODE_GAME)){
            gameData = new WidgetGameData(node.getChildWithName(NODE_GAME));
        }
    }

    public class WidgetMediaData {

        private static final String NODE_HEAD = "Headline";
        private static final String NODE_DESC = "Description";
        private static final String NODE_TEAM = "Team";

        public WidgetMediaData(Node node){
            team = node.getTextForChild(NODE_TEAM);
            description = node.getTextForChild(NODE_DESC);
            headline = node.getTextForChild(NODE_HEAD);
            triCode = node.getTextForChild("Tricode");
            headlines = new ArrayList<>();
            // Each Item child becomes one Headline, in document order. With no Item children the
            // list is empty rather than null.
            for(Node n: node.getChildrenWithName("Item")){
                headlines.add(new Headline(n));
            }

        }

        public String team;
        public String description;
        public String headline;
        public String triCode;
        public ArrayList <Headline> headlines;
    }

    public class WidgetGameData {
        private static final String NODE_HOME = "HomeTeam";
        private static final String NODE_AWAY = "AwayTeam";
        private static final String ATTR_STATE1 = "State1";
        private static final String ATTR_STATE2 = "State2";

        public String date;
        public String time;
        public String state1;
        public String state2;
        public Team homeTeam;
        public Team awayTeam;
        public Boolean isTBA;
        public String tBAText = "";
        public String record;

        public WidgetGameData(Node node){
            state1 = node.getAttributeWithName(ATTR_STATE1);
            state2 = node.getAttributeWithName(ATTR_STATE2);

            homeTeam = new Team(node.getChildWithName(NODE_HOME));
            awayTeam = new Team(node.getChildWithName(NODE_AWAY));

            // The Boolean returned here is unboxed by the if on the next line.
            isTBA = node.getBooleanChildWithName("IsTBA");
            if(isTBA) {
                tBAText = node.getTextForChild("TBAText");
                // An empty TBAText falls back to the app's tba string resource. When isTBA is
                // false, tBAText keeps its "" default.
                if(tBAText.equalsIgnoreCase(""))
                    tBAText = BaseApplication.getInstance().getResources().getString(R.string.tba);
            }

            String timestamp = node.getTextForChild("Timestamp");
            try {
                Date d = DateFormatter.parseIso8601(timestamp);
                // The time text is upper-cased using the device's default locale.
                time = DateFormatter.formatTime(d, false).toUpperCase(Locale.getDefault());
                // For example, a timestamp falling on Tuesday, March 5 becomes "TUE, MAR 5" under
                // an English default locale.
                date = DATE_FORMATTER_DOW_SHORTEST.format(d).toUpperCase(Locale.getDefault());
                DLog.v("Widget game date: " + date + " , time: " + time);
            } catch (ParseException e) {
                // Both strings are then set to empty, so the widget shows blanks instead of null
                // text.
                DLog.e("Error parsing widget game data from timestamp: " + timestamp, e);
                time = "";
                date = "";
            }
        }

        public class Team {
            private static final String ATTR_TRI = "TriCode";
            private static final String ATTR_SCORE = "Score";
            private static final String ATTR_STAT = "Stat";
            private static final String ATTR_RECORD = "Record";

            public String triCode;
            public String score;
            public String stat;
            public String record;

            /**
             * Every field is read from an attribute of the given node; none come from child
             * elements.
             */
            public Team(Node node){
                triCode = node.getAttributeWithName(ATTR_TRI);
                score = node.getAttributeWithName(ATTR_SCORE);
                stat = node.getAttributeWithName(ATTR_STAT);
                record = node.getAttributeWithName(ATTR_RECORD);
            }

        }
    }


    private static final String NODE_STATE = "State";
    private static final String NODE_UPDATE = "Update";
    private static final String NODE_MEDIA = "Media";
    private static final String NODE_GAME = "Game";

    public State state;
    public WidgetMediaData mediaData;
    public WidgetGameData gameData;
    public ScoreBar scoreData;
    public long updatePeriod;

    /**
     * The quoted comma is literal, so the pattern gives a short weekday, a comma, a short month
     * and an unpadded day. The formatter is created once with the default locale when the class
     * loads, and all instances share it.
     */
    public static final SimpleDateFormat DATE_FORMATTER_DOW_SHORTEST = new SimpleDateFormat("EEE',' MMM d");

    public class Headline {
        public String id;
        public String headline;
        public String triCode;
        public String description;

        /**
         * Id and Headline come from attributes of the Item node, while Tricode and Description
         * come from its child elements.
         */
        public Headline(Node node) {
            id=node.getAttributeWithName("Id");
            headline= node.getAttributeWithName("Headline");
            triCode = node.getTextForChild("Tricode");
            description = node.getTextForChild("Description");
        }
    }

}
