/*
 * The first test writes two favourite players to the app's "fav_players" file with Java
 * serialization. It then starts the server and MyFeedActivity and checks that the feed lists four
 * titles in the expected order. The file must exist before the activity is built. The second test
 * sorts two lists that hold the same dated and undated items in opposite starting orders, and
 * requires both to end equal. MediaItem's ordering must therefore place an undated item the same
 * way whichever position it starts in.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.home.data.FavoritePlayer;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.media.data.MediaItem;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import servers.ConfigServer;

/** My feed merges the favourite players' media, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyFeedActivityTest {

    @Test
    public void showsFavouritesMediaNewestFirst() throws Exception {
        // Ids 101 and 102 must match players the config server has media for; the expected titles
        // below name both players.
        ArrayList<FavoritePlayer> favourites = new ArrayList<>();
        favourites.add(new FavoritePlayer(101, "Sam", "Adams"));
        favourites.add(new FavoritePlayer(102, "Ray", "Allen"));
        // openFileOutput writes to the app's private files area, and try-with-resources closes the
        // stream, so the whole list is written before the activity reads it.
        try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication().openFileOutput("fav_players", Context.MODE_PRIVATE))) {
            out.writeObject(favourites);
        }
        ConfigServer server = ConfigServer.startDefault();
        try {
            MediaIconFactory.init(RuntimeEnvironment.getApplication());
            MyFeedActivity activity = Robolectric.buildActivity(MyFeedActivity.class).setup().get();
            StartApp.settle();
            RecyclerView list = activity.findViewById(R.id.media_content);
            list.measure(0, 0);
            // The 4000-pixel height lays out all four items, so each has a holder;
            // findViewHolderForAdapterPosition returns null for items outside the laid-out area.
            list.layout(0, 0, 1080, 4000);
            // The titles alternate between the two players, which shows the two feeds are merged
            // by date rather than appended one after the other.
            String[] expected = {"Adams highlights", "Allen returns", "Adams scores 30", "Allen's season so far"};
            assertEquals(expected.length, list.getAdapter().getItemCount());
            for (int i = 0; i < expected.length; i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertEquals(expected[i], ((TextView) holder.itemView.findViewById(R.id.media_card_title)).getText().toString());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUndatedStorySortsTheSameWhereverItStarts() {
        MediaItem dated = new MediaItem("1", "Dated");
        // Only this item gets a date; the other keeps its dateObject unset.
        dated.dateObject = new Date(1_000_000L);
        MediaItem undated = new MediaItem("2", "Undated");
        ArrayList<MediaItem> datedFirst = new ArrayList<>(Arrays.asList(dated, undated));
        ArrayList<MediaItem> undatedFirst = new ArrayList<>(Arrays.asList(undated, dated));
        Collections.sort(datedFirst);
        Collections.sort(undatedFirst);
        // List equality compares element by element, so this holds only if both sorts put the same
        // item first.
        assertEquals(datedFirst, undatedFirst);
    }
}
