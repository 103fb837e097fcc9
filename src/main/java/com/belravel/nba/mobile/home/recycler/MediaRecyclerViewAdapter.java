/*
 * Shows media cards in one of two ways. While no common-feed array has been set, the inherited
 * adapter counts and binds the cards. Once setItems gives it an array, that array decides the
 * count, and each card is bound here from its item. Setting null hands the cards back to the
 * superclass.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.squareup.picasso.Picasso;

/**
 * The home screens' media card list: the personalization adapter's cards, under the name the screens use. The home
 * media list gives it items of the common feeds instead, shown on the same card.
 */
public class MediaRecyclerViewAdapter extends com.belravel.nba.mobile.personalization.adapter.MediaRecyclerViewAdapter {

    private com.belravel.common.android.model.MediaItem[] feedItems;

    public MediaRecyclerViewAdapter(Context c, Activity a, String resourceMajor) {
        super(c, a, resourceMajor);
    }

    public MediaRecyclerViewAdapter() {
        // Passes null for each of the superclass constructor's three arguments.
        this(null, null, null);
    }

    public void setItems(com.belravel.common.android.model.MediaItem[] items) {
        // Keeps the caller's array reference and does not notify the list, so the caller must tell
        // the list that the data changed.
        feedItems = items;
    }

    @Override
    public void onBindViewHolder(MediaRecyclerViewHolder holder, int position) {
        if (feedItems == null) {
            super.onBindViewHolder(holder, position);
            return;
        }
        final com.belravel.common.android.model.MediaItem item = feedItems[position];
        final Context context = holder.cardView.getContext();
        // A recycled card may still have an image load pending from its earlier item; cancelling
        // it stops that older picture from landing on this card.
        Picasso.get().cancelRequest(holder.imageView);
        // The generic icon for the item's type shows first, and stays if no feature image is
        // loaded.
        holder.imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(context, item.type));
        holder.typeOverlay.setVisibility(View.GONE);
        holder.titleTextView.setText(item.title);
        holder.dateTextView.setText(item.date_string);
        holder.cardView.setOnClickListener(v -> MediaActivity.playMediaItem(context, item, item.resourceMajor));
        // An empty featureImageUrl keeps the generic icon; otherwise Picasso replaces it once the
        // image arrives.
        if (!item.featureImageUrl.isEmpty()) {
            Picasso.get().load(item.featureImageUrl).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return feedItems != null ? feedItems.length : super.getItemCount();
    }
}
