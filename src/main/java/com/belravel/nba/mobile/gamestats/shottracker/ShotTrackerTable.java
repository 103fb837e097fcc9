/*
 * Rebuilds the table from the tracker data on every call: a header row, the away team's row, the
 * home team's row, and a row for the chosen player when there is one. The cells are the strings
 * that setStatsForFilters last stored on each team or player, so those strings must be set before
 * setData for the rows to show numbers.
 */
package com.belravel.nba.mobile.gamestats.shottracker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer;

/** Free throws, twos and threes ("made/attempted") of both teams and of the chosen player, as filtered. */
public class ShotTrackerTable extends TableLayout {

    public ShotTrackerTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ShotTrackerData data, ShotTrackerPlayer player) {
        // Clearing first keeps repeated calls from stacking rows.
        removeAllViews();
        addRow("", "FT", "2PT", "3PT");
        addRow(data.awayTeam.name, data.awayTeam.freeThrows, data.awayTeam.twos, data.awayTeam.threes);
        addRow(data.homeTeam.name, data.homeTeam.freeThrows, data.homeTeam.twos, data.homeTeam.threes);
        // A null player, meaning the whole team is chosen, leaves the table at three rows.
        if (player != null) addRow(player.name, player.freeThrows, player.twos, player.threes);
    }

    private void addRow(String... cells) {
        TableRow row = new TableRow(getContext());
        for (String cell : cells) {
            TextView text = new TextView(getContext());
            text.setText(cell);
            text.setPadding(8, 4, 8, 4);
            row.addView(text);
        }
        addView(row);
    }
}
