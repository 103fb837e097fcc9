/*
 * Adapts an array of cards to a RecyclerView with two row kinds. Member carousel cards get a
 * carousel holder built with the list's analytics major; every other card gets a link row with a
 * title and a Picasso-loaded picture. A tap on a link row reports the click and then resolves the
 * card's URL.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.CardBinding;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.MemberCarouselViewHolder;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.util.config.Config;
import com.lucidappeal.appmold.R;
import com.squareup.picasso.Picasso;

/**
 * Shows home screen cards: the member carousel card, and every other card (inline ads too) as its title and
 * picture, a tap opening its link.
 */
public class CardsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LINK = 0;
    private static final int TYPE_MEMBER_CAROUSEL = 1;

    private final Context context;
    private final Activity activity;
    private final String resourceMajor;
    /**
     * Never null: setCards turns a null argument into an empty array, so the count is zero before
     * any cards are set.
     */
    private Card[] cards = new Card[0];

    public CardsRecyclerViewAdapter(Context context, Activity activity, String resourceMajor) {
        this.context = context;
        this.activity = activity;
        this.resourceMajor = resourceMajor;
    }

    public void setCards(Card[] cards) {
        // Nothing here notifies the RecyclerView that the array changed.
        this.cards = cards != null ? cards : new Card[0];
    }

    @Override
    public int getItemViewType(int position) {
        // The type check is exact and case-sensitive; any other type, ads included, becomes a link
        // row.
        return Card.TYPE_MEMBER_CAROUSEL.equals(cards[position].type) ? TYPE_MEMBER_CAROUSEL : TYPE_LINK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MEMBER_CAROUSEL) {
            return new MemberCarouselViewHolder(inflater.inflate(R.layout.stm_member_carousel, parent, false), resourceMajor);
        }
        return new LinkCardViewHolder(inflater.inflate(R.layout.card_view_media, parent, false));
    }

    /**
     * The cast expects every holder from onCreateViewHolder to implement CardBinding, as the link
     * holder does.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardBinding) holder).bind(cards[position]);
    }

    @Override
    public int getItemCount() {
        return cards.length;
    }

    private class LinkCardViewHolder extends RecyclerView.ViewHolder implements CardBinding {
        private final TextView title;
        private final ImageView image;

        LinkCardViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.media_card_title);
            image = itemView.findViewById(R.id.media_card_image);
        }

        @Override
        public void bind(Object object) {
            final Card card = (Card) object;
            title.setText(card.title);
            // Without a picture, the pending load is cancelled and the image cleared, so a reused
            // row neither shows nor later receives the previous card's picture.
            if (!TextUtils.isEmpty(card.imageUrl)) {
                Picasso.get().load(card.imageUrl).into(image);
            } else {
                Picasso.get().cancelRequest(image);
                image.setImageDrawable(null);
            }
            itemView.setOnClickListener(v -> {
                // The click is reported even when the card has no link; the card key joins type
                // and id with a bar, e.g. AD|42.
                AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, card.type + "|" + card.id, Config.APP_ID);
                if (!TextUtils.isEmpty(card.URL)) {
                    // The activity is used as the launching context when one was given; otherwise
                    // the adapter's context is used.
                    YCUrlResolver.resolveUrl(new YCUrl(card.URL), activity != null ? activity : context, URLResolver.LaunchType.PUSH_TOP);
                }
            });
        }
    }
}
