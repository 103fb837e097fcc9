/*
 * Opens the game stats screen on its shot tracker tab against the local config server, then checks
 * the stat table as the filters change. row() turns one table row into a single string, so each
 * assertion compares a whole row at once. The test first checks the unfiltered team row and the
 * player spinner. It then narrows the view with the first-quarter button, a spinner choice and the
 * away-team button. StartApp.settle() is called only after setup and after the spinner choice; the
 * two button clicks are checked straight away. The server is stopped in finally, so a failed
 * assertion does not leave it running for later tests.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.StartApp;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import servers.ConfigServer;

/** The shot tracker tab loads the game's shots and filters them by team, quarter and player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShotTrackerTabFragmentTest {

    /**
     * Joins each cell's text with a space and trims the trailing one, so cells "LAKERS" and "1/2"
     * give "LAKERS 1/2". Every child of the row is cast to TextView, so any other kind of view in
     * a row would throw ClassCastException.
     */
    private static String row(GameStatsTabActivity activity, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.st_stat_table)).getChildAt(index);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) sb.append(((TextView) row.getChildAt(i)).getText()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void filtersByTeamQuarterAndPlayer() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            // Selected type 6 is the same value that the home shot tracker card puts in its intent
            // in CardCreatorTest.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                    .putExtra("YinzMenuActivity id param", "0022600101")
                    .putExtra("Game stats tab activity extra selected type", 6);
            GameStatsTabActivity activity = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get();
            // The table is filled from the server's response, so it is read only after settling.
            StartApp.settle();
            assertEquals("LAKERS 1/2 3/5 2/3", row(activity, 2));
            Spinner players = activity.findViewById(R.id.filter_spinner);
            // Four entries while the home side is shown; after the away button the same spinner
            // holds three.
            assertEquals(4, players.getCount());

            // No settle follows this click, so the assertion relies on the quarter filter taking
            // effect within the click itself.
            activity.findViewById(R.id.st_button_1st).performClick();
            assertEquals("LAKERS 1/2 1/3 2/2", row(activity, 2));

            players.setSelection(1);
            StartApp.settle();
            // With spinner entry 1 chosen, the player's row sits at index 3, just below the team
            // row at index 2.
            assertEquals("L. James 0/0 0/1 1/1", row(activity, 3));

            // Switching team rebuilds the player spinner and the table, leaving 3 entries in the
            // spinner and 3 rows in the table.
            activity.findViewById(R.id.st_button_team_away).performClick();
            assertEquals(3, players.getCount());
            assertEquals(3, ((ViewGroup) activity.findViewById(R.id.st_stat_table)).getChildCount());
        } finally {
            server.stop();
        }
    }
}
