/*
 * Builds the calendar from a parsed feed. It reads the Team node's attributes and the download
 * link, then turns each Game node into a ScheduleGameStats. Each such game is both an event in the
 * sorted list and the value for its day in a lookup map.
 */
package com.belravel.nba.mobile.calendar.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;

import java.util.HashMap;

/**
 * A team's season calendar feed: a Team node (Name, FullName, TriCode, Record), the schedule's download link
 * (ScheduleDownloadUrl) and one Game node a game, found by its day.
 */
public class GameCalendarData extends CalendarData {

    public final Team team;
    public final String scheduleDownloadUrl;
    private final HashMap<Event.EventDate, ScheduleGameStats> games = new HashMap<>();

    public static class Team {
        public String name, fullName, triCode, record;
    }

    public GameCalendarData(Node root) {
        Node teamNode = root.getChildWithName("Team");
        team = new Team();
        team.name = teamNode.getAttributeWithName("Name");
        team.fullName = teamNode.getAttributeWithName("FullName");
        team.triCode = teamNode.getAttributeWithName("TriCode");
        team.record = teamNode.getAttributeWithName("Record");
        scheduleDownloadUrl = root.getTextForChild("ScheduleDownloadUrl");
        for (Node gameNode : root.getChildrenWithName("Game")) {
            ScheduleGameStats game = new ScheduleGameStats(gameNode);
            // A game without a date is skipped, so it is neither listed nor found by day.
            if (game.date_cal == null) continue;
            // The map is keyed by day only: a second game on the same day replaces the first in
            // the map, while both stay in the event list.
            games.put(new Event.EventDate(game.date_cal), game);
            addEvent(game);
        }
    }

    public boolean containsKey(Event.EventDate date) {
        return games.containsKey(date);
    }

    public ScheduleGameStats get(Event.EventDate date) {
        return games.get(date);
    }
}
