/*
 * Inflates or wraps a view tree built from the video_auto_player_activity_ima_preroll layout and
 * exposes thirty-three of its views as typed final fields, plus the root returned by getRoot. Both
 * inflate overloads end in bind, which looks up the required views by resource id in a fixed order
 * and builds the object only after every lookup has succeeded. Callers therefore get either a
 * fully populated binding or an exception naming the first absent id. The instance holds no
 * mutable state, only fixed references into one view hierarchy.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobileapp.R;

public final class VideoAutoPlayerActivityImaPrerollBinding implements ViewBinding {
  /**
   * The root view handed to bind, kept private and exposed through getRoot; it is the same object
   * as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final ConstraintLayout addToQueueContainer;

  @NonNull
  public final ImageView addToQueueIcon;

  @NonNull
  public final FontTextView addToQueueText;

  @NonNull
  public final ImageView audioAdvanceButton;

  @NonNull
  public final ConstraintLayout audioControlsContainer;

  /**
   * Typed as the project's PageControl class, so bind's lookup needs the view with this id to be a
   * PageControl or a subclass of it.
   */
  @NonNull
  public final PageControl audioInfoPageControl;

  @NonNull
  public final ImageView audioPlayPauseButton;

  @NonNull
  public final ImageView audioRewindButton;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final FontTextView audioTimeElapsed;

  @NonNull
  public final FontTextView audioTimeRemaining;

  @NonNull
  public final ConstraintLayout cancelButtonContainer;

  @NonNull
  public final ImageView cancelButtonIcon;

  @NonNull
  public final FontTextView cancelButtonText;

  @NonNull
  public final CardView liveIndicator;

  /**
   * Not found by id: bind casts the root itself to ConstraintLayout, so this field and getRoot
   * return the identical view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout mediaItemInfo;

  @NonNull
  public final ConstraintLayout mediaPlayerOptionsContainer;

  @NonNull
  public final ConstraintLayout mediaPlayerOptionsList;

  @NonNull
  public final FontTextView mediaPlayingIndicator;

  @NonNull
  public final ImageView minimizeButton;

  @NonNull
  public final ConstraintLayout shareButtonContainer;

  @NonNull
  public final ImageView shareButtonIcon;

  @NonNull
  public final ImageView shareButtonOptionsIcon;

  @NonNull
  public final FontTextView shareButtonText;

  @NonNull
  public final RecyclerView upNextRv;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoFullScreenButton;

  /**
   * Declared as plain View, so the layout may use any view class for this id without failing the
   * typed lookup in bind.
   */
  @NonNull
  public final View videoListSeparator;

  @NonNull
  public final FontTextView videoPlayingTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the NonNull annotations therefore hold for each field once construction returns.
   */
  private VideoAutoPlayerActivityImaPrerollBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView adImage,
      @NonNull LinearLayout adViewContainer, @NonNull ConstraintLayout addToQueueContainer,
      @NonNull ImageView addToQueueIcon, @NonNull FontTextView addToQueueText,
      @NonNull ImageView audioAdvanceButton, @NonNull ConstraintLayout audioControlsContainer,
      @NonNull PageControl audioInfoPageControl, @NonNull ImageView audioPlayPauseButton,
      @NonNull ImageView audioRewindButton, @NonNull SeekBar audioSeekBar,
      @NonNull FontTextView audioTimeElapsed, @NonNull FontTextView audioTimeRemaining,
      @NonNull ConstraintLayout cancelButtonContainer, @NonNull ImageView cancelButtonIcon,
      @NonNull FontTextView cancelButtonText, @NonNull CardView liveIndicator,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout mediaItemInfo,
      @NonNull ConstraintLayout mediaPlayerOptionsContainer,
      @NonNull ConstraintLayout mediaPlayerOptionsList,
      @NonNull FontTextView mediaPlayingIndicator, @NonNull ImageView minimizeButton,
      @NonNull ConstraintLayout shareButtonContainer, @NonNull ImageView shareButtonIcon,
      @NonNull ImageView shareButtonOptionsIcon, @NonNull FontTextView shareButtonText,
      @NonNull RecyclerView upNextRv, @NonNull FrameLayout videoContainer,
      @NonNull ImageView videoFullScreenButton, @NonNull View videoListSeparator,
      @NonNull FontTextView videoPlayingTitle) {
    // Plain reference assignments: the binding points into the existing hierarchy and creates no
    // views of its own.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.adViewContainer = adViewContainer;
    this.addToQueueContainer = addToQueueContainer;
    this.addToQueueIcon = addToQueueIcon;
    this.addToQueueText = addToQueueText;
    this.audioAdvanceButton = audioAdvanceButton;
    this.audioControlsContainer = audioControlsContainer;
    this.audioInfoPageControl = audioInfoPageControl;
    this.audioPlayPauseButton = audioPlayPauseButton;
    this.audioRewindButton = audioRewindButton;
    this.audioSeekBar = audioSeekBar;
    this.audioTimeElapsed = audioTimeElapsed;
    this.audioTimeRemaining = audioTimeRemaining;
    this.cancelButtonContainer = cancelButtonContainer;
    this.cancelButtonIcon = cancelButtonIcon;
    this.cancelButtonText = cancelButtonText;
    this.liveIndicator = liveIndicator;
    this.mainLayout = mainLayout;
    this.mediaItemInfo = mediaItemInfo;
    this.mediaPlayerOptionsContainer = mediaPlayerOptionsContainer;
    this.mediaPlayerOptionsList = mediaPlayerOptionsList;
    this.mediaPlayingIndicator = mediaPlayingIndicator;
    this.minimizeButton = minimizeButton;
    this.shareButtonContainer = shareButtonContainer;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonOptionsIcon = shareButtonOptionsIcon;
    this.shareButtonText = shareButtonText;
    this.upNextRv = upNextRv;
    this.videoContainer = videoContainer;
    this.videoFullScreenButton = videoFullScreenButton;
    this.videoListSeparator = videoListSeparator;
    this.videoPlayingTitle = videoPlayingTitle;
  }

  /**
   * Returns the view passed to bind, so after an inflate call this is the freshly inflated layout
   * root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static VideoAutoPlayerActivityImaPrerollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced at addView;
   * when it is false, parent may be null and only serves to build layout params.
   */
  @NonNull
  public static VideoAutoPlayerActivityImaPrerollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root instead of
    // parent, which bind needs to cast to ConstraintLayout; parent is still supplied so the root
    // receives matching layout params.
    View root = inflater.inflate(R.layout.video_auto_player_activity_ima_preroll, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if a required view is missing the root is already in parent's
      // tree when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose descendants include every required id
   * with a compatible class; otherwise this throws ClassCastException or NullPointerException
   * instead of returning.
   */
  @NonNull
  public static VideoAutoPlayerActivityImaPrerollBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Labeled block: each step sets id before its lookup, so a break leaves id naming the view
    // that failed, and ids after it are never searched. Only the final return leaves the block
    // without reaching the throw.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches rootView's descendants and returns null when none has the id;
      // the result is cast to the declared local type, so a view of the wrong class throws
      // ClassCastException rather than breaking out.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase while fields are camelCase, e.g. add_to_queue_container
      // maps to addToQueueContainer but addToQueueIcon keeps its case; renaming an id in the
      // layout means changing the matching R.id reference here.
      id = R.id.add_to_queue_container;
      ConstraintLayout addToQueueContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueContainer == null) {
        break missingId;
      }

      id = R.id.addToQueueIcon;
      ImageView addToQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueIcon == null) {
        break missingId;
      }

      id = R.id.addToQueueText;
      FontTextView addToQueueText = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueText == null) {
        break missingId;
      }

      id = R.id.audioAdvanceButton;
      ImageView audioAdvanceButton = ViewBindings.findChildViewById(rootView, id);
      if (audioAdvanceButton == null) {
        break missingId;
      }

      id = R.id.audioControlsContainer;
      ConstraintLayout audioControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioControlsContainer == null) {
        break missingId;
      }

      id = R.id.audioInfoPageControl;
      PageControl audioInfoPageControl = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoPageControl == null) {
        break missingId;
      }

      id = R.id.audioPlayPauseButton;
      ImageView audioPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.audioRewindButton;
      ImageView audioRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (audioRewindButton == null) {
        break missingId;
      }

      id = R.id.audioSeekBar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.audioTimeElapsed;
      FontTextView audioTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeElapsed == null) {
        break missingId;
      }

      id = R.id.audioTimeRemaining;
      FontTextView audioTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeRemaining == null) {
        break missingId;
      }

      id = R.id.cancel_button_container;
      ConstraintLayout cancelButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }

      id = R.id.cancelButtonIcon;
      ImageView cancelButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonIcon == null) {
        break missingId;
      }

      id = R.id.cancelButtonText;
      FontTextView cancelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonText == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      CardView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView; a root of another class throws ClassCastException here even if every id is
      // present.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.media_item_info;
      ConstraintLayout mediaItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemInfo == null) {
        break missingId;
      }

      id = R.id.mediaPlayerOptionsContainer;
      ConstraintLayout mediaPlayerOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOptionsContainer == null) {
        break missingId;
      }

      id = R.id.mediaPlayerOptionsList;
      ConstraintLayout mediaPlayerOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOptionsList == null) {
        break missingId;
      }

      id = R.id.media_playing_indicator;
      FontTextView mediaPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.minimizeButton;
      ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.share_button_container;
      ConstraintLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonContainer == null) {
        break missingId;
      }

      id = R.id.shareButtonIcon;
      ImageView shareButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonOptionsIcon;
      ImageView shareButtonOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonOptionsIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonText;
      FontTextView shareButtonText = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonText == null) {
        break missingId;
      }

      id = R.id.upNextRv;
      RecyclerView upNextRv = ViewBindings.findChildViewById(rootView, id);
      if (upNextRv == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_full_screen_button;
      ImageView videoFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreenButton == null) {
        break missingId;
      }

      id = R.id.video_list_separator;
      // Any widget class passes this lookup since the local is a plain View; only a missing id
      // breaks out.
      View videoListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (videoListSeparator == null) {
        break missingId;
      }

      id = R.id.video_playing_title;
      FontTextView videoPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayingTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; rootView is cast again for the root parameter,
      // and mainLayout passes that same object a second time.
      return new VideoAutoPlayerActivityImaPrerollBinding((ConstraintLayout) rootView, adContainer,
          adImage, adViewContainer, addToQueueContainer, addToQueueIcon, addToQueueText,
          audioAdvanceButton, audioControlsContainer, audioInfoPageControl, audioPlayPauseButton,
          audioRewindButton, audioSeekBar, audioTimeElapsed, audioTimeRemaining,
          cancelButtonContainer, cancelButtonIcon, cancelButtonText, liveIndicator, mainLayout,
          mediaItemInfo, mediaPlayerOptionsContainer, mediaPlayerOptionsList, mediaPlayingIndicator,
          minimizeButton, shareButtonContainer, shareButtonIcon, shareButtonOptionsIcon,
          shareButtonText, upNextRv, videoContainer, videoFullScreenButton, videoListSeparator,
          videoPlayingTitle);
    }
    // Converts the numeric id left by the failing step into its resource name, e.g. a missing
    // ad_image yields a name of the form package:id/ad_image, which reads better in crash logs
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately instead of returning a partly bound object, so no caller ever observes a
    // null field on a binding instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
