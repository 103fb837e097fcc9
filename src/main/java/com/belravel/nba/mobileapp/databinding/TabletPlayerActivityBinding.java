/*
 * Binds the tablet player screen, a ScrollView holding bar-stat views, two segment buttons, a bio
 * card, two included player info cards, mobile and tablet media containers, and labels. inflate
 * builds the tree from R.layout.tablet_player_activity and hands it to bind, which looks up each
 * view by id in a fixed order. A missing required view stops the lookups with a
 * NullPointerException naming its id. The five fields marked @Nullable are stored as found, so
 * callers must null-check them before use. The two info cards are stored as nested binding objects
 * built from the included roots, not as raw views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.statistics.player.VerticalBarStatView;
import com.belravel.nba.mobileapp.R;

public final class TabletPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout barStatsFrame;

  @NonNull
  public final FontTextView buttonSegLeft;

  @NonNull
  public final FontTextView buttonSegRight;

  @NonNull
  public final VerticalBarStatView careerBarStatView;

  @Nullable
  public final CardView playerActivityBioCard;

  @Nullable
  public final RelativeLayout playerActivityBioCardLayout;

  @NonNull
  public final FontTextView playerActivityBioCardText;

  @Nullable
  public final RelativeLayout playerActivityButtonBar;

  /**
   * Built in bind by passing the included card's root to PlayerActivityPlayerCardBinding.bind; the
   * root view itself is reached through this binding's getRoot.
   */
  @NonNull
  public final PlayerActivityPlayerCardBinding playerActivityInfoCard;

  @NonNull
  public final PlayerActivityPlayerCardHiResBinding playerActivityInfoCardHiRes;

  /**
   * bind requires both this LinearLayout and the GridLayout below, so any layout it binds must
   * contain both containers.
   */
  @NonNull
  public final LinearLayout playerActivityMediaItemsMobile;

  @NonNull
  public final GridLayout playerActivityMediaItemsTablet;

  @Nullable
  public final FontTextView playerActivityRelatedMediaButton;

  @Nullable
  public final LinearLayout playerActivityRelatedMediaButtonFrame;

  @NonNull
  public final LinearLayout playerActivityStatsFrame;

  @NonNull
  public final FontTextView playerReadMoreLabel;

  @NonNull
  public final FontTextView playerTwitterLabel;

  @NonNull
  public final VerticalBarStatView seasonBarStatView;

  private TabletPlayerActivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout barStatsFrame, @NonNull FontTextView buttonSegLeft,
      @NonNull FontTextView buttonSegRight, @NonNull VerticalBarStatView careerBarStatView,
      @Nullable CardView playerActivityBioCard,
      @Nullable RelativeLayout playerActivityBioCardLayout,
      @NonNull FontTextView playerActivityBioCardText,
      @Nullable RelativeLayout playerActivityButtonBar,
      @NonNull PlayerActivityPlayerCardBinding playerActivityInfoCard,
      @NonNull PlayerActivityPlayerCardHiResBinding playerActivityInfoCardHiRes,
      @NonNull LinearLayout playerActivityMediaItemsMobile,
      @NonNull GridLayout playerActivityMediaItemsTablet,
      @Nullable FontTextView playerActivityRelatedMediaButton,
      @Nullable LinearLayout playerActivityRelatedMediaButtonFrame,
      @NonNull LinearLayout playerActivityStatsFrame, @NonNull FontTextView playerReadMoreLabel,
      @NonNull FontTextView playerTwitterLabel, @NonNull VerticalBarStatView seasonBarStatView) {
    this.rootView = rootView;
    this.barStatsFrame = barStatsFrame;
    this.buttonSegLeft = buttonSegLeft;
    this.buttonSegRight = buttonSegRight;
    this.careerBarStatView = careerBarStatView;
    this.playerActivityBioCard = playerActivityBioCard;
    this.playerActivityBioCardLayout = playerActivityBioCardLayout;
    this.playerActivityBioCardText = playerActivityBioCardText;
    this.playerActivityButtonBar = playerActivityButtonBar;
    this.playerActivityInfoCard = playerActivityInfoCard;
    this.playerActivityInfoCardHiRes = playerActivityInfoCardHiRes;
    this.playerActivityMediaItemsMobile = playerActivityMediaItemsMobile;
    this.playerActivityMediaItemsTablet = playerActivityMediaItemsTablet;
    this.playerActivityRelatedMediaButton = playerActivityRelatedMediaButton;
    this.playerActivityRelatedMediaButtonFrame = playerActivityRelatedMediaButtonFrame;
    this.playerActivityStatsFrame = playerActivityStatsFrame;
    this.playerReadMoreLabel = playerReadMoreLabel;
    this.playerTwitterLabel = playerTwitterLabel;
    this.seasonBarStatView = seasonBarStatView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated root as the return value; parent, when given, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.tablet_player_activity, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletPlayerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup breaks to the throw after this block when it finds nothing, leaving id
    // set to the failing view's id. Lookup order decides which id is reported when several are
    // missing; for example, with both the stats frame and the twitter label absent, only the stats
    // frame is named.
    missingId: {
      id = R.id.bar_stats_frame;
      LinearLayout barStatsFrame = ViewBindings.findChildViewById(rootView, id);
      if (barStatsFrame == null) {
        break missingId;
      }

      id = R.id.button_seg_left;
      FontTextView buttonSegLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonSegLeft == null) {
        break missingId;
      }

      id = R.id.button_seg_right;
      FontTextView buttonSegRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonSegRight == null) {
        break missingId;
      }

      id = R.id.career_bar_stat_view;
      VerticalBarStatView careerBarStatView = ViewBindings.findChildViewById(rootView, id);
      if (careerBarStatView == null) {
        break missingId;
      }

      // Optional in some layout variants, so may be null.
      id = R.id.player_activity_bio_card;
      CardView playerActivityBioCard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_activity_bio_card_layout;
      // id still advances for these unchecked lookups, but since they never break, it only affects
      // the error when the required bio text lookup right after them fails.
      RelativeLayout playerActivityBioCardLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_activity_bio_card_text;
      FontTextView playerActivityBioCardText = ViewBindings.findChildViewById(rootView, id);
      // The bio text is required even though its card and card layout are not, so every layout
      // variant must keep a view with this id.
      if (playerActivityBioCardText == null) {
        break missingId;
      }

      id = R.id.player_activity_button_bar;
      // Read without a check and passed on as is, possibly null.
      RelativeLayout playerActivityButtonBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_activity_info_card;
      View playerActivityInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (playerActivityInfoCard == null) {
        break missingId;
      }
      // The nested bind runs here, so any exception it throws comes out of this bind before the
      // remaining lookups are attempted.
      PlayerActivityPlayerCardBinding binding_playerActivityInfoCard = PlayerActivityPlayerCardBinding.bind(playerActivityInfoCard);

      id = R.id.player_activity_info_card_hi_res;
      View playerActivityInfoCardHiRes = ViewBindings.findChildViewById(rootView, id);
      if (playerActivityInfoCardHiRes == null) {
        break missingId;
      }
      // The hi-res card is required alongside the regular card, so a layout must include both.
      PlayerActivityPlayerCardHiResBinding binding_playerActivityInfoCardHiRes = PlayerActivityPlayerCardHiResBinding.bind(playerActivityInfoCardHiRes);

      id = R.id.player_activity_media_items_mobile;
      LinearLayout playerActivityMediaItemsMobile = ViewBindings.findChildViewById(rootView, id);
      if (playerActivityMediaItemsMobile == null) {
        break missingId;
      }

      id = R.id.player_activity_media_items_tablet;
      GridLayout playerActivityMediaItemsTablet = ViewBindings.findChildViewById(rootView, id);
      if (playerActivityMediaItemsTablet == null) {
        break missingId;
      }

      id = R.id.player_activity_related_media_button;
      // The related media button and its frame are both read without checks and may be null in the
      // result.
      FontTextView playerActivityRelatedMediaButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_activity_related_media_button_frame;
      LinearLayout playerActivityRelatedMediaButtonFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_activity_stats_frame;
      LinearLayout playerActivityStatsFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerActivityStatsFrame == null) {
        break missingId;
      }

      id = R.id.player_read_more_label;
      FontTextView playerReadMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerReadMoreLabel == null) {
        break missingId;
      }

      id = R.id.player_twitter_label;
      FontTextView playerTwitterLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerTwitterLabel == null) {
        break missingId;
      }

      id = R.id.season_bar_stat_view;
      VerticalBarStatView seasonBarStatView = ViewBindings.findChildViewById(rootView, id);
      if (seasonBarStatView == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded. Optional values go through unchanged
      // whether null or not, and the cast requires the root to be a ScrollView.
      return new TabletPlayerActivityBinding((ScrollView) rootView, barStatsFrame, buttonSegLeft,
          buttonSegRight, careerBarStatView, playerActivityBioCard, playerActivityBioCardLayout,
          playerActivityBioCardText, playerActivityButtonBar, binding_playerActivityInfoCard,
          binding_playerActivityInfoCardHiRes, playerActivityMediaItemsMobile,
          playerActivityMediaItemsTablet, playerActivityRelatedMediaButton,
          playerActivityRelatedMediaButtonFrame, playerActivityStatsFrame, playerReadMoreLabel,
          playerTwitterLabel, seasonBarStatView);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
