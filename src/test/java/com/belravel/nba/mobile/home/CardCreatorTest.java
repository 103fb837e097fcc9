/*
 * Builds the shot tracker card from a tracker file read straight from disk, so its content comes
 * from that file alone and no server is started. The test checks the card's label and its made and
 * missed counts for the HOME side. It then clicks the card and inspects the intent recorded by the
 * host activity. That intent must target GameStatsTabActivity with selected type 6, the value
 * ShotTrackerTabFragmentTest uses to open the tracker tab.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.home.cards.CardCreator;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The shot tracker card counts the app's team's made and missed shots (the home team here) and opens the game's tracker. */
@RunWith(RobolectricTestRunner.class)
public class CardCreatorTest {

    @Test
    public void shotTrackerCardCountsShotsAndOpensTheTracker() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Paths.get resolves this relative path against the working directory of the test run.
        ShotTrackerData data = new ShotTrackerData(NodeFactory.nodeFromBytes(
                Files.readAllBytes(Paths.get("stubs/servers/files/GameStats/Tracker/0022600101"))), "0022600101");
        // The fourth argument picks the side, and the label and counts asserted below hold for
        // HOME.
        ViewGroup card = CardCreator.getShotTrackerCard(new FrameLayout(activity), data, activity, "HOME");

        assertEquals("LAKERS SHOT TRACKER", ((TextView) card.findViewById(R.id.shot_tracker_mascot_label)).getText().toString());
        assertEquals("6 made", ((TextView) card.findViewById(R.id.shot_tracker_made)).getText().toString());
        assertEquals("4 missed", ((TextView) card.findViewById(R.id.shot_tracker_missed)).getText().toString());
        // The click starts the next screen through the Activity passed in, so that activity's
        // shadow is where the intent is recorded.
        card.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameStatsTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, opened.getIntExtra("Game stats tab activity extra selected type", 0));
    }
}
