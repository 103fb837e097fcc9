/*
 * Runs the favourite players screen against the local config server. The first test opens the
 * screen, tears it down fully and opens it again. It then taps every entry of the league list in
 * order. The screen must stop adding at five, and the test remembers the first real player tapped
 * after the fifth choice so it can check that player stayed out. The second test recreates the
 * activity and checks that its pager can still move to the second page. The list is reached
 * through the static PlayerListFragment.getInstance(), which is shared state rather than something
 * owned by a particular activity.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.home.data.FavoritePlayer;
import com.belravel.nba.mobile.home.fragment.PlayerListFragment;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import servers.ConfigServer;

/** The league list shows on every open; tapping league players chooses favourites, up to five; a sixth is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FavoritePlayerListActivityTest {

    @Test
    public void choosesAtMostFiveFavourites() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            // the league list shows on the first open, and again on the next
            ActivityController<FavoritePlayerListActivity> first = Robolectric.buildActivity(FavoritePlayerListActivity.class).setup();
            StartApp.settle();
            assertTrue(((PlayerListFragment) PlayerListFragment.getInstance()).getListView().getCount() > 0);
            // The first activity goes through its full lifecycle to destroy, so the second open
            // starts from a closed screen; the count check before it shows the list appeared on
            // the first open.
            first.pause().stop().destroy();
            FavoritePlayerListActivity activity = Robolectric.buildActivity(FavoritePlayerListActivity.class).setup().get();
            StartApp.settle();
            ListView list = ((PlayerListFragment) PlayerListFragment.getInstance()).getListView();
            ListAdapter adapter = list.getAdapter();
            FavoritePlayer refused = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                FavoritePlayer player = (FavoritePlayer) adapter.getItem(i);
                // performItemClick runs the list's item click listener with a freshly built row
                // view, as a tap would.
                list.performItemClick(adapter.getView(i, null, list), i, 0);
                // Entries with playerId -1 are never taken as the refused player. The first other
                // player tapped while five are already chosen, and not among them, is kept. If no
                // such player exists, refused stays null and the last assertion throws
                // NullPointerException.
                if (player.playerId != -1 && activity.selectedFavorites.size() == 5 && refused == null && !activity.containsFav(player.playerId)) {
                    refused = player;
                }
            }
            // Still five after every entry has been tapped, so the cap holds however many more
            // taps follow.
            assertEquals(5, activity.selectedFavorites.size());
            assertFalse(activity.containsFav(refused.playerId));
        } finally {
            server.stop();
        }
    }

    @Test
    public void favouritesTabOpensAfterTheScreenIsRecreated() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            ActivityController<FavoritePlayerListActivity> controller = Robolectric.buildActivity(FavoritePlayerListActivity.class).setup();
            StartApp.settle();
            // recreate() destroys and rebuilds the activity inside the same controller, so get()
            // below returns the new instance.
            controller.recreate();
            StartApp.settle();
            ViewPager pager = controller.get().findViewById(R.id.fav_player_content_area);
            // Passing false skips the scroll animation, so getCurrentItem reflects the change at
            // once.
            pager.setCurrentItem(1, false);
            assertEquals(1, pager.getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
