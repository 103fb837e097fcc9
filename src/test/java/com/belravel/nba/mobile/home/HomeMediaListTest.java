package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import servers.ConfigServer;

/** The home screen shows the media feed with its cards and inline ads, twenty at a time, then the feed's next page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeMediaListTest {

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_card_title)).getText().toString();
    }

    private static void more(RecyclerView list) throws InterruptedException {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        StartApp.settle();
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        StartApp.settle();
    }

    @Test
    public void showsTheFeedWithCardsAndItsNextPage() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
            MediaIconFactory.init(RuntimeEnvironment.getApplication());
            com.belravel.nba.mobile.util.config.Config.init(RuntimeEnvironment.getApplication());
            NBAHomeActivity activity = Robolectric.buildActivity(NBAHomeActivity.class).setup().get();
            StartApp.settle();
            RecyclerView list = activity.findViewById(R.id.home_media_fragment_list);
            // 24 stories, 2 shown cards and 3 inline ads: the first 20 entries, then the more button
            assertEquals(21, list.getAdapter().getItemCount());
            list.scrollToPosition(2);
            StartApp.settle();
            assertEquals("Story 1", title(list, 1));
            assertEquals("Team store: holiday gear", title(list, 2));

            more(list);
            assertEquals(30, list.getAdapter().getItemCount());
            more(list);
            // page 2: 6 stories, the cards again and 1 inline ad
            assertEquals(39, list.getAdapter().getItemCount());
            list.scrollToPosition(37);
            StartApp.settle();
            assertEquals("Story 30", title(list, 37));
        } finally {
            server.stop();
        }
    }

    @Test
    public void relatedListOpensAtItsPage() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            MediaIconFactory.init(RuntimeEnvironment.getApplication());
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.belravel.nba.mobile.media.MixedMediaListActivity.class)
                    .putExtra("home media list media path argument", "/Media/Short/")
                    .putExtra("home media list cards path argument", "")
                    .putExtra("home media list page count argument", 2)
                    .putExtra(com.belravel.nba.mobile.media.MixedMediaListActivity.PAGE_TITLE, "Related");
            com.belravel.nba.mobile.media.MixedMediaListActivity activity = Robolectric.buildActivity(com.belravel.nba.mobile.media.MixedMediaListActivity.class, intent).setup().get();
            StartApp.settle();
            RecyclerView list = activity.findViewById(R.id.home_media_fragment_list);
            // page 2's 6 stories, then the more button
            assertEquals(7, list.getAdapter().getItemCount());
            assertEquals("Related", activity.getTitle().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void cardsListShowsTheVisibleCards() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
            androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, com.belravel.nba.mobile.home.fragment.WrapContentCardsListFragment.newInstance("http://127.0.0.1:8901/Cards/Home/1")).commitNow();
            StartApp.settle();
            RecyclerView list = activity.findViewById(R.id.card_list_recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
