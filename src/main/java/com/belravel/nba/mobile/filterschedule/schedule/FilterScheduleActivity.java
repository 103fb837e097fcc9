/*
 * Shows the team's schedule as a plain text list, one row per game. loadWithNode parses the
 * calendar feed into row strings, and populate copies them into the list behind the adapter and
 * refreshes it. The adapter is created in populateViews, so populateViews must run before
 * populate.
 */
package com.belravel.nba.mobile.filterschedule.schedule;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.lucidappeal.appmold.R;

import java.util.ArrayList;
import java.util.List;

/** The team's schedule as a list: each game's date, opponent and result or time. */
public class FilterScheduleActivity extends LoadingActivity {

    private final List<String> games = new ArrayList<>();
    /**
     * Rows are built here during loading and only copied into games in populate, so the adapter's
     * list changes only at that step.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void populateViews() {
        ListView list = new ListView(this);
        // The adapter is backed by games itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged updates the screen.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, games);
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_CALENDAR;
    }

    @Override
    protected void loadWithNode(Node node) {
        GameCalendarData data = new GameCalendarData(node);
        rows.clear();
        for (Event event : data.events()) {
            // The cast assumes every event in the feed is a game.
            ScheduleGameStats game = (ScheduleGameStats) event;
            // Each row is the date, then "vs " for a home game or "@ " for an away game, then the
            // opponent. A final game ends with its result; any other game ends with its time.
            rows.add(game.date_formatted + "  " + (game.home ? "vs " : "@ ") + game.opponent + "  "
                    + (game.type == ScheduleGameStats.Type.FINAL ? game.result : game.time_formatted));
        }
    }

    @Override
    protected void populate() {
        games.clear();
        games.addAll(rows);
        adapter.notifyDataSetChanged();
    }
}
