/*
 * Binds a media card item rooted at a LinearLayout, holding a most-recent label, a date, an image
 * and an auto-resizing title. inflate creates the tree from
 * R.layout.tablet_player_activity_mobile_media_item and passes it to bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first one missing; none of them
 * is optional, so every field of a returned instance is non-null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class TabletPlayerActivityMobileMediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView cardMostRecentLabel;

  @NonNull
  public final FontTextView mediaCardDate;

  @NonNull
  public final ImageView mediaCardImage;

  @NonNull
  public final AutoResizeFontTextView mediaCardTitle;

  private TabletPlayerActivityMobileMediaItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView cardMostRecentLabel, @NonNull FontTextView mediaCardDate,
      @NonNull ImageView mediaCardImage, @NonNull AutoResizeFontTextView mediaCardTitle) {
    this.rootView = rootView;
    this.cardMostRecentLabel = cardMostRecentLabel;
    this.mediaCardDate = mediaCardDate;
    this.mediaCardImage = mediaCardImage;
    this.mediaCardTitle = mediaCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletPlayerActivityMobileMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletPlayerActivityMobileMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the item's own LinearLayout; parent
    // only lends layout parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tablet_player_activity_mobile_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletPlayerActivityMobileMediaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw below with id still set to that view, so the message names
    // the first missing child in label, date, image, title order.
    missingId: {
      id = R.id.card_most_recent_label;
      FontTextView cardMostRecentLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardMostRecentLabel == null) {
        break missingId;
      }

      id = R.id.media_card_date;
      FontTextView mediaCardDate = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardDate == null) {
        break missingId;
      }

      id = R.id.media_card_image;
      ImageView mediaCardImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardImage == null) {
        break missingId;
      }

      id = R.id.media_card_title;
      AutoResizeFontTextView mediaCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a LinearLayout.
      return new TabletPlayerActivityMobileMediaItemBinding((LinearLayout) rootView,
          cardMostRecentLabel, mediaCardDate, mediaCardImage, mediaCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
