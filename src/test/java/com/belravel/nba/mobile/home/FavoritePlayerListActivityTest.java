package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.home.data.FavoritePlayer;
import com.belravel.nba.mobile.home.fragment.PlayerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import servers.ConfigServer;

/** Tapping league players chooses favourites, up to five; a sixth is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FavoritePlayerListActivityTest {

    @Test
    public void choosesAtMostFiveFavourites() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            FavoritePlayerListActivity activity = Robolectric.buildActivity(FavoritePlayerListActivity.class).setup().get();
            StartApp.settle();
            // as on a device, the feed arrives once the list tab exists: load it again now that it does
            activity.populateViews();
            StartApp.settle();
            ListView list = ((PlayerListFragment) PlayerListFragment.getInstance()).getListView();
            ListAdapter adapter = list.getAdapter();
            FavoritePlayer refused = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                FavoritePlayer player = (FavoritePlayer) adapter.getItem(i);
                list.performItemClick(adapter.getView(i, null, list), i, 0);
                if (player.playerId != -1 && activity.selectedFavorites.size() == 5 && refused == null && !activity.containsFav(player.playerId)) {
                    refused = player;
                }
            }
            assertEquals(5, activity.selectedFavorites.size());
            assertFalse(activity.containsFav(refused.playerId));
        } finally {
            server.stop();
        }
    }
}
