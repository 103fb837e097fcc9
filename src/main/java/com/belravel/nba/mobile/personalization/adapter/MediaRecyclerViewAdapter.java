/*
 * Shows an array of MediaItem objects as cards in a RecyclerView. setItems replaces the backing
 * array, and getItemCount reports its length, or zero while it is null. onBindViewHolder fills
 * each card with a generic type icon, a photo or video overlay, the title and date_string. It also
 * sets a click handler that plays the item through MediaActivity. getItemViewType returns
 * TYPE_MEDIA for every position, so cards inflate card_view_media and holders look up the media
 * views.
 */
package com.belravel.nba.mobile.personalization.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.media.data.MediaItem;

public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<MediaRecyclerViewAdapter.MediaRecyclerViewHolder> {
    /**
     * Holds the caller's array by reference; it is null until setItems is called.
     */
    private MediaItem[] items;
    private final Context context;
    private final Activity activity;
    private String resourceMajor;

    /**
     * View type codes choose both the inflated layout and which child views the holder looks up.
     */
    private static final int TYPE_INLINE_AD = 1;
    private static final int TYPE_MEDIA = 2;

    public MediaRecyclerViewAdapter(Context c, Activity a, String resourceMajor) {
        this.context = c;
        this.activity = a;
        this.resourceMajor = resourceMajor;
    }

    /**
     * The adapter is not notified here, so callers notify it after replacing the array before
     * RecyclerView rebinds.
     */
    public void setItems(MediaItem[] items) {
        this.items = items;
    }

    @Override
    public MediaRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Inflating with attachToRoot false lets RecyclerView attach the view itself.
        if (viewType == TYPE_INLINE_AD) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_inline_ad, parent, false);
        }
        else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view_media, parent, false);
        }

        return new MediaRecyclerViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(MediaRecyclerViewHolder holder, int position) {
        if(this.items != null) {
            final MediaItem item = this.items[position];

            // The enum name maps this Type onto the common library's MediaItem.Type, and valueOf
            // throws if no constant has the same name. The generic bitmap also replaces any image
            // left on a recycled holder.
            holder.imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(this.context, com.belravel.common.android.model.MediaItem.Type.valueOf(item.type.name())));

            // Every branch sets the overlay's visibility, so a recycled holder never keeps a stale
            // overlay.
            if (item.type == MediaItem.Type.PHOTOS) {
                holder.typeOverlay.setImageResource(R.drawable.item_photo_overlay_state);
                holder.typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_photo));
                holder.typeOverlay.setVisibility(View.VISIBLE);
            } else if (item.type == MediaItem.Type.VIDEO) {
                holder.typeOverlay.setImageResource(R.drawable.item_video_overlay_state);
                holder.typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_video));
                holder.typeOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.typeOverlay.setVisibility(View.GONE);
            }

            holder.titleTextView.setText(item.title);
            // date_string is null when the Timestamp failed to parse, and the TextView then shows
            // empty text.
            holder.dateTextView.setText(item.date_string);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Videos play with the "VOD" tag, and other types pass null.
                    MediaActivity.playMediaItem(context, item, item.type == MediaItem.Type.VIDEO ? "VOD" : null);
                }
            });

            // The feature image replaces the generic bitmap only when FullImageUrl is non-empty.
            if (!item.featureImageUrl.isEmpty()) {
                Picasso.get().load(item.featureImageUrl).into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        return TYPE_MEDIA;
    }

    public static class MediaRecyclerViewHolder extends RecyclerView.ViewHolder {
        public View cardView;
        public TextView titleTextView;
        public TextView dateTextView;
        public ImageView imageView;
        public ImageView shareButton;
        public ImageView typeOverlay;
        public ImageView adImage;

        /**
         * Media cards bind the title, date, image, share and overlay views, while inline ads bind
         * only adImage; the fields for the other view type stay null.
         */
        public MediaRecyclerViewHolder(View v, int viewType) {
            super(v);
            this.cardView = v;
            if (viewType == TYPE_MEDIA) {
                this.titleTextView = (TextView) v.findViewById(R.id.media_card_title);
                this.dateTextView = (TextView) v.findViewById(R.id.media_card_date);
                this.imageView = (ImageView) v.findViewById(R.id.media_card_image);
                this.shareButton = (ImageView) v.findViewById(R.id.card_view_media_share_button);
                this.typeOverlay = (ImageView) v.findViewById(R.id.media_card_type_overlay);
            }
            else if (viewType == TYPE_INLINE_AD) {
                this.adImage = (ImageView) v.findViewById(R.id.ad_image);
            }
        }
    }
}
