/*
 * Loads the home screen and the related media list from the local config server, then checks
 * paging, the placement of cards and ads, item clicks, thumbnails, and the handling of a failed
 * cards feed. homeList() prepares Picasso's provider, MediaIconFactory and the app Config before
 * building the home activity, then scrolls so the first story is bound. more() scrolls to the last
 * entry, which is the more button, and clicks it. It settles after each step, so the next page is
 * in the adapter before counts are read. Each test starts the server first and stops it in
 * finally.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.media.MixedMediaListActivity;
import com.belravel.nba.mobile.media.news.NewsActivity;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import servers.ConfigServer;

/** The home screen shows the media feed with its cards and inline ads, twenty at a time, then the feed's next page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeMediaListTest {

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * scroll there and settle first; otherwise this line throws NullPointerException.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_card_title)).getText().toString();
    }

    private static void more(RecyclerView list) throws InterruptedException {
        // The more button is always the last adapter item: with 21 items it is at index 20.
        int last = list.getAdapter().getItemCount() - 1;
        // The scroll makes the last holder exist before it is clicked.
        list.scrollToPosition(last);
        StartApp.settle();
        // The click starts the next fetch, and the second settle waits for it, so the caller sees
        // the adapter's new count.
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        StartApp.settle();
    }

    /** The home screen as the app shows it, with its media list loaded from the config server. */
    private static RecyclerView homeList() throws Exception {
        // Must be done before the activity is built, because the list's images are loaded through
        // Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        MediaIconFactory.init(RuntimeEnvironment.getApplication());
        // The full class name is used because the annotation Config on this test class is
        // Robolectric's.
        com.belravel.nba.mobile.util.config.Config.init(RuntimeEnvironment.getApplication());
        NBAHomeActivity activity = Robolectric.buildActivity(NBAHomeActivity.class).setup().get();
        StartApp.settle();
        RecyclerView list = activity.findViewById(R.id.home_media_fragment_list);
        // Position 1 holds Story 1, which later tests read and click, so scrolling there makes
        // sure its holder is bound.
        list.scrollToPosition(1);
        StartApp.settle();
        return list;
    }

    @Test
    public void showsTheFeedWithCardsAndItsNextPage() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            RecyclerView list = homeList();
            // 24 stories, 2 shown cards and 3 inline ads: the first 20 entries, then the more button
            assertEquals(21, list.getAdapter().getItemCount());
            // Scrolling to 2 binds the entry after Story 1 before its title is read.
            list.scrollToPosition(2);
            StartApp.settle();
            assertEquals("Story 1", title(list, 1));
            assertEquals("Team store: holiday gear", title(list, 2));

            // The first page has 24 + 2 + 3 = 29 entries and 20 are shown at first, so this click
            // adds the other 9: 29 entries plus the more button give 30.
            more(list);
            assertEquals(30, list.getAdapter().getItemCount());
            // This click fetches page 2, whose 6 + 2 + 1 = 9 entries bring the count to 29 + 9 + 1
            // = 39.
            more(list);
            // page 2: 6 stories, the cards again and 1 inline ad
            assertEquals(39, list.getAdapter().getItemCount());
            list.scrollToPosition(37);
            StartApp.settle();
            // Index 38 is the more button, so 37 is the last page-2 entry: Story 30, since 24 + 6
            // = 30.
            assertEquals("Story 30", title(list, 37));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRelatedListOpenedMeanwhileLeavesTheHomeListAtItsOwnPage() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            RecyclerView list = homeList();
            // The related list is built and left running while the home list pages. It starts at
            // page 2 of /Media/Short/, so if the two lists shared paging state, the home list's
            // fetches would land on other pages and the count below would differ.
            Robolectric.buildActivity(MixedMediaListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MixedMediaListActivity.class)
                    .putExtra("home media list media path argument", "/Media/Short/")
                    .putExtra("home media list page count argument", 2)).setup();
            StartApp.settle();
            more(list);
            more(list);
            // the home list's page 2, as without the related list
            assertEquals(39, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachStoryOpensAsItsKindOpens() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            RecyclerView list = homeList();
            // Story 1 is a video entry, as the thumbnail test also relies on, so its click opens
            // the video player.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ImaVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
            list.scrollToPosition(3);
            StartApp.settle();
            assertEquals("Story 2", title(list, 3));
            list.findViewHolderForAdapterPosition(3).itemView.performClick();
            Intent news = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
            // The news intent carries the story's id as a string, "2" for Story 2.
            assertEquals("2", news.getStringExtra("News activity extra id"));
        } finally {
            server.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStoryWithoutItsOwnImageShowsTheServedThumbnailOfItsKind() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        // a new process: the thumbnails are fetched once per process, and an earlier test's app may have started without them
        Field started = MediaIconFactory.class.getDeclaredField("init");
        started.setAccessible(true);
        // The field is static, so the target object is null; setting it to false makes the init in
        // homeList() fetch the thumbnails from this test's server.
        started.set(null, false);
        try {
            RecyclerView list = homeList();
            ImageView image = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.media_card_image);
            // NATIVE graphics mode gives the decoded bitmap real pixel data, so the colour sampled
            // at (10, 10) is the served image's colour.
            int pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10);
            // Story 1 is a video: the config server's red video thumbnail
            assertTrue(Color.red(pixel) > 180 && Color.green(pixel) < 60 && Color.blue(pixel) < 80);
        } finally {
            server.stop();
        }
    }

    @Test
    public void relatedListOpensAtItsPage() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            MediaIconFactory.init(RuntimeEnvironment.getApplication());
            // The cards path is empty, so the count below covers media entries and the more button
            // only.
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
            // The PAGE_TITLE extra becomes the activity's title.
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

    @Test
    public void aListWhoseCardsFailToLoadStillShowsItsStories() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
            MediaIconFactory.init(RuntimeEnvironment.getApplication());
            com.belravel.nba.mobile.util.config.Config.init(RuntimeEnvironment.getApplication());
            // the server has no such cards feed: it answers 404
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.belravel.nba.mobile.media.MixedMediaListActivity.class)
                    .putExtra("home media list media path argument", "/Media/Short/")
                    .putExtra("home media list cards path argument", "/Cards/Missing")
                    .putExtra("home media list page count argument", 2);
            // The cards request fails, yet the count below is the same 7 as in
            // relatedListOpensAtItsPage, which had no cards path, so a failed cards load leaves
            // the stories in place.
            com.belravel.nba.mobile.media.MixedMediaListActivity activity = Robolectric.buildActivity(com.belravel.nba.mobile.media.MixedMediaListActivity.class, intent).setup().get();
            StartApp.settle();
            RecyclerView list = activity.findViewById(R.id.home_media_fragment_list);
            // page 2's 6 stories, then the more button
            assertEquals(7, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
