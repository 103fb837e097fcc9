/*
 * Gives typed access to the fifteen child views of one schedule calendar detail item and keeps
 * them together with the LinearLayout root. The views are two sets of team text views and logo
 * images, a divider, a game time, a broadcast holder and four ticket views. The inflate methods
 * build the tree and pass it to bind. bind resolves every child in a fixed order and either
 * returns a complete holder or throws on the first absent one. The holder keeps no other state,
 * and its fields never change after construction, so one instance can be kept for as long as the
 * view tree lives.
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

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ScheduleCalendarDetailItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout broadcastOptionHolder;

  @NonNull
  public final FontTextView gameTime;

  /**
   * The left-side and right-side fields have matching types: three FontTextViews each, plus one
   * ImageView per side for the logos declared further down.
   */
  @NonNull
  public final FontTextView scheduleItemLeftTeam;

  @NonNull
  public final FontTextView scheduleItemLeftTeamRecord;

  @NonNull
  public final FontTextView scheduleItemLeftTeamScore;

  @NonNull
  public final FontTextView scheduleItemLogoDivider;

  @NonNull
  public final ImageView scheduleItemLogoLeft;

  @NonNull
  public final ImageView scheduleItemLogoRight;

  @NonNull
  public final FontTextView scheduleItemRightTeam;

  @NonNull
  public final FontTextView scheduleItemRightTeamRecord;

  @NonNull
  public final FontTextView scheduleItemRightTeamScore;

  /**
   * Four views make up the ticket area: two LinearLayout containers, a FontButton and an
   * ImageView, each looked up and checked on its own.
   */
  @NonNull
  public final LinearLayout ticketFontButtonContainer;

  @NonNull
  public final FontButton ticketsButton;

  @NonNull
  public final LinearLayout ticketsButtonWrapper;

  @NonNull
  public final ImageView ticketsImgButton;

  /**
   * Called only from bind, after it has checked every argument for null, so the constructor stores
   * the sixteen references without checking them again.
   */
  private ScheduleCalendarDetailItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout broadcastOptionHolder, @NonNull FontTextView gameTime,
      @NonNull FontTextView scheduleItemLeftTeam, @NonNull FontTextView scheduleItemLeftTeamRecord,
      @NonNull FontTextView scheduleItemLeftTeamScore, @NonNull FontTextView scheduleItemLogoDivider,
      @NonNull ImageView scheduleItemLogoLeft, @NonNull ImageView scheduleItemLogoRight,
      @NonNull FontTextView scheduleItemRightTeam,
      @NonNull FontTextView scheduleItemRightTeamRecord,
      @NonNull FontTextView scheduleItemRightTeamScore,
      @NonNull LinearLayout ticketFontButtonContainer, @NonNull FontButton ticketsButton,
      @NonNull LinearLayout ticketsButtonWrapper, @NonNull ImageView ticketsImgButton) {
    this.rootView = rootView;
    this.broadcastOptionHolder = broadcastOptionHolder;
    this.gameTime = gameTime;
    this.scheduleItemLeftTeam = scheduleItemLeftTeam;
    this.scheduleItemLeftTeamRecord = scheduleItemLeftTeamRecord;
    this.scheduleItemLeftTeamScore = scheduleItemLeftTeamScore;
    this.scheduleItemLogoDivider = scheduleItemLogoDivider;
    this.scheduleItemLogoLeft = scheduleItemLogoLeft;
    this.scheduleItemLogoRight = scheduleItemLogoRight;
    this.scheduleItemRightTeam = scheduleItemRightTeam;
    this.scheduleItemRightTeamRecord = scheduleItemRightTeamRecord;
    this.scheduleItemRightTeamScore = scheduleItemRightTeamScore;
    this.ticketFontButtonContainer = ticketFontButtonContainer;
    this.ticketsButton = ticketsButton;
    this.ticketsButtonWrapper = ticketsButtonWrapper;
    this.ticketsImgButton = ticketsImgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCalendarDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCalendarDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that it can build fitting layout params;
    // attaching is done separately below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.schedule_calendar_detail_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCalendarDetailItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sits inside this labelled block and sets id before it searches, so a break
    // leaves id holding the first missing view's id, and the code after the block reports it.
    missingId: {
      id = R.id.broadcast_option_holder;
      // The assignment target decides the cast inside findChildViewById, so a view with this id
      // but a different class throws ClassCastException here instead of returning null.
      LinearLayout broadcastOptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (broadcastOptionHolder == null) {
        break missingId;
      }

      // Lookups run in the order written and stop at the first null; if both game_time and
      // tickets_button were absent, the message would name only game_time.
      id = R.id.game_time;
      FontTextView gameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameTime == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_team;
      FontTextView scheduleItemLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTeam == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_team_record;
      FontTextView scheduleItemLeftTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTeamRecord == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_team_score;
      FontTextView scheduleItemLeftTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTeamScore == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_divider;
      FontTextView scheduleItemLogoDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoDivider == null) {
        break missingId;
      }

      // The logos are typed as plain ImageView, so any ImageView subclass in the layout passes
      // this step.
      id = R.id.schedule_item_logo_left;
      ImageView scheduleItemLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoLeft == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_right;
      ImageView scheduleItemLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoRight == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_team;
      FontTextView scheduleItemRightTeam = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTeam == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_team_record;
      FontTextView scheduleItemRightTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTeamRecord == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_team_score;
      FontTextView scheduleItemRightTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTeamScore == null) {
        break missingId;
      }

      id = R.id.ticket_font_button_container;
      LinearLayout ticketFontButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketFontButtonContainer == null) {
        break missingId;
      }

      // tickets_button must be a FontButton; a plain Button with this id would fail the cast
      // described above.
      id = R.id.tickets_button;
      FontButton ticketsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButton == null) {
        break missingId;
      }

      id = R.id.tickets_button_wrapper;
      LinearLayout ticketsButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButtonWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_img_button;
      ImageView ticketsImgButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsImgButton == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout; a different root class
      // throws ClassCastException even when all fifteen children were found.
      return new ScheduleCalendarDetailItemViewBinding((LinearLayout) rootView,
          broadcastOptionHolder, gameTime, scheduleItemLeftTeam, scheduleItemLeftTeamRecord,
          scheduleItemLeftTeamScore, scheduleItemLogoDivider, scheduleItemLogoLeft,
          scheduleItemLogoRight, scheduleItemRightTeam, scheduleItemRightTeamRecord,
          scheduleItemRightTeamScore, ticketFontButtonContainer, ticketsButton, ticketsButtonWrapper,
          ticketsImgButton);
    }
    // getResourceName converts the stored id into its full name, for example one ending in
    // id/tickets_img_button when only that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
