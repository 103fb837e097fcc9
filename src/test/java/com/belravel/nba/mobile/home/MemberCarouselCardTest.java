/*
 * Binds member carousel cards, parsed from inline XML, through CardsRecyclerViewAdapter. It checks
 * which thumbnails are visible, which screen a thumbnail click opens, how tall the card is in a
 * list, and that a reused view holder drops thumbnails left over from an earlier card. Holders are
 * created and bound by calling the adapter directly, in the same create-then-bind order a
 * RecyclerView follows, so the visibility checks need no list. Both tests register Picasso's
 * provider first, because the thumbnails load from image URLs on the local server.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The member carousel card shows one thumbnail per linked view, a thumbnail opens its feature, and the card is as tall as its content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberCarouselCardTest {

    @Test
    public void thumbnailsOpenTheirLinks() {
        // as the phone does at start, the manifest's provider gives Picasso its context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card has two View entries, so thumb_1 and thumb_2 are expected to be shown and
        // thumb_3 hidden; the layout has at least three slots, and those left unused are set to
        // GONE.
        Card card = new Card(NodeFactory.nodeFromString("<Card Type=\"MEMBER_CAROUSEL\"><Views>"
                + "<View ImageUrl=\"http://127.0.0.1:8901/amex/promo1.png\" URL=\"belravel://feature/SCHED\" AnalyticsId=\"a\"/>"
                + "<View ImageUrl=\"http://127.0.0.1:8901/amex/promo1.png\" URL=\"belravel://feature/HISTORIC_EVENTS\" AnalyticsId=\"b\"/></Views></Card>"));
        CardsRecyclerViewAdapter adapter = new CardsRecyclerViewAdapter(activity, activity, "HOME");
        adapter.setCards(new Card[]{card});
        // getItemViewType(0) picks the layout for the card at position 0, so the holder created
        // here matches that card.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.thumb_2).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.thumb_3).getVisibility());
        holder.itemView.findViewById(R.id.thumb_1).performClick();
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // in the home list, the card is as tall as its content, not the screen
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The frame is exactly 1080 by 1920, so a card that stretched to fill the parent's height
        // would fail the half-height check below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // After layout, child 0 is the carousel card's view.
        assertTrue(list.getChildAt(0).getHeight() < 1920 / 2);
    }

    @Test
    public void aReusedCardShowsOnlyItsOwnThumbnails() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Card two = new Card(NodeFactory.nodeFromString("<Card Type=\"MEMBER_CAROUSEL\"><Views>"
                + "<View ImageUrl=\"http://127.0.0.1:8901/amex/promo1.png\" URL=\"belravel://feature/SCHED\" AnalyticsId=\"a\"/>"
                + "<View ImageUrl=\"http://127.0.0.1:8901/amex/promo1.png\" URL=\"belravel://feature/HISTORIC_EVENTS\" AnalyticsId=\"b\"/></Views></Card>"));
        Card one = new Card(NodeFactory.nodeFromString("<Card Type=\"MEMBER_CAROUSEL\"><Views>"
                + "<View ImageUrl=\"http://127.0.0.1:8901/amex/promo1.png\" URL=\"belravel://feature/SCHED\" AnalyticsId=\"a\"/></Views></Card>"));
        CardsRecyclerViewAdapter adapter = new CardsRecyclerViewAdapter(activity, activity, "HOME");
        // Position 0 holds the two-view card and position 1 the one-view card; both are
        // MEMBER_CAROUSEL cards.
        adapter.setCards(new Card[]{two, one});
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // the holder is reused for the card with one view: the second thumbnail goes
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.thumb_1).getVisibility());
        // thumb_2 was shown for the first card and must be hidden again, so binding has to reset
        // every slot, not only the ones the new card fills.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.thumb_2).getVisibility());
    }
}
