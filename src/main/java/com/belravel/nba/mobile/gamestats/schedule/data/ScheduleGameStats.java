/*
 * Parses one Game node of the schedule feed into a game. The constructor reads the attributes,
 * works out the game's state, and parses the timestamp into date_cal (a field inherited from
 * Event) along with its formatted date and time. It then collects the optional child nodes:
 * tickets, headline buttons, videos, broadcasts and the card's clickthrough link. The broadcast
 * options and card data are fixed once built and are read through getters.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One game of a team's schedule, from its Game node: the opponent, where it is played (Home), its state (State F
 * final, C current, else scheduled) with the result or the time, the ticket link, headline buttons, videos and the
 * broadcasts that show it.
 */
public class ScheduleGameStats extends Event {

    public enum Type { FINAL, CURRENT, SCHEDULED }

    public String id;
    public boolean home;
    public String opponent, opponentTriCode, opponentRecord, opponentLogoUrl, homeLogoUrl;
    public Type type;
    /**
     * The formatted date and time default to "", so a game whose timestamp does not parse shows
     * blank text for them rather than null.
     */
    public String result, time_formatted = "", date_formatted = "", gameStateString, awayScore, homeScore;
    public List<BoxScoreData.HeadlineButton> itemButton;
    public boolean has_tickets_link;
    public String tickets_label, tickets_url;
    public List<MediaItem> mediaList = new ArrayList<>();
    public boolean disable_boxscore;
    private final List<BroadcastOption> broadcastOptions = new ArrayList<>();
    private final CardData cardData;

    public ScheduleGameStats(Node n) {
        id = n.getAttributeWithName("Id");
        home = n.getBooleanAttributeWithName("Home");
        opponent = n.getAttributeWithName("Opponent");
        opponentTriCode = n.getAttributeWithName("OpponentTriCode");
        opponentRecord = n.getAttributeWithName("OpponentRecord");
        opponentLogoUrl = n.getAttributeWithName("OpponentLogoUrl");
        homeLogoUrl = n.getAttributeWithName("HomeLogoUrl");
        String state = n.getAttributeWithName("State");
        // "F" maps to FINAL and "C" to CURRENT. Any other value, including an empty one, maps to
        // SCHEDULED.
        type = "F".equals(state) ? Type.FINAL : "C".equals(state) ? Type.CURRENT : Type.SCHEDULED;
        result = n.getAttributeWithName("Result");
        gameStateString = n.getAttributeWithName("GameState");
        awayScore = n.getAttributeWithName("AwayScore");
        homeScore = n.getAttributeWithName("HomeScore");
        disable_boxscore = n.getBooleanAttributeWithName("DisableBoxScore");
        try {
            // date_cal is created before parsing and set back to null when the timestamp does not
            // parse. Only a ParseException is caught here.
            date_cal = new GregorianCalendar();
            date_cal.setTime(DateFormatter.parseIso8601(n.getAttributeWithName("Timestamp")));
            time_formatted = DateFormatter.formatTime(date_cal.getTime(), false);
            date_formatted = DateFormatter.formatNumericDate(date_cal.getTime());
        } catch (ParseException e) {
            date_cal = null;
        }
        Node tickets = n.getChildWithName("Tickets");
        tickets_url = tickets.getAttributeWithName("Url");
        tickets_label = tickets.getAttributeWithName("Label");
        // A ticket link is counted as present exactly when the Tickets URL is non-empty.
        has_tickets_link = !tickets_url.isEmpty();
        // itemButton stays null when there is no Buttons node, and becomes an empty list when the
        // node has no Button children.
        if (n.hasChildWithName("Buttons")) {
            itemButton = new ArrayList<>();
            for (Node button : n.getChildWithName("Buttons").getChildrenWithName("Button")) {
                itemButton.add(new BoxScoreData.HeadlineButton(button));
            }
        }
        // Each Video child becomes a VIDEO media item, kept in feed order.
        for (Node video : n.getChildrenWithName("Video")) {
            MediaItem item = new MediaItem();
            item.type = MediaItem.Type.VIDEO;
            item.title = video.getAttributeWithName("Title");
            item.url = video.getAttributeWithName("Url");
            mediaList.add(item);
        }
        for (Node broadcast : n.getChildrenWithName("Broadcast")) {
            broadcastOptions.add(new BroadcastOption(broadcast));
        }
        cardData = new CardData(n.getAttributeWithName("ClickthroughURL"));
    }

    /**
     * Returns the internal list itself, typed as a raw List.
     */
    public List getBroadcastOptions() {
        return broadcastOptions;
    }

    public CardData getCardData() {
        return cardData;
    }

    /** Where the game is shown: a network's icon, name, a label (e.g. "Local") and a link. */
    public static class BroadcastOption {

        /**
         * Each value is read from the Broadcast node's attributes and cannot change after
         * construction.
         */
        private final String imageUrl, title, label, link;

        BroadcastOption(Node n) {
            imageUrl = n.getAttributeWithName("ImageUrl");
            title = n.getAttributeWithName("Title");
            label = n.getAttributeWithName("Label");
            link = n.getAttributeWithName("Link");
        }

        public String getImageUrl() { return imageUrl; }

        public String getTitle() { return title; }

        public String getLabel() { return label; }

        public String getLink() { return link; }
    }

    /** The game's card on the home screen: where a tap on it leads. */
    public static class CardData {

        /**
         * Holds the ClickthroughURL attribute exactly as the feed gave it.
         */
        private final String clickthroughURL;

        CardData(String clickthroughURL) {
            this.clickthroughURL = clickthroughURL;
        }

        public String getClickthroughURL() {
            return clickthroughURL;
        }
    }
}
