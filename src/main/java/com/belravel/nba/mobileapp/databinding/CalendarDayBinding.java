/*
 * Gives typed access to the thirteen views that make up a single calendar day cell: date texts for
 * several variants, opponent texts for three of them, auto-resizing result texts for the same
 * three, and two marker images for the selected day and today. inflate builds the cell and hands
 * its root to bind. bind resolves every child by id in the same order as the constructor's
 * parameters. The binding is created only once all thirteen are found; otherwise an exception
 * reports the first id that could not be resolved. The binding holds the references it was given;
 * setting their text and visibility is up to the caller.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView calendarDayDateAway;

  @NonNull
  public final FontTextView calendarDayDateEvent;

  @NonNull
  public final FontTextView calendarDayDateHome;

  @NonNull
  public final FontTextView calendarDayDateIn;

  @NonNull
  public final FontTextView calendarDayDateOut;

  @NonNull
  public final FontTextView calendarDayOpponentAway;

  @NonNull
  public final FontTextView calendarDayOpponentHome;

  @NonNull
  public final FontTextView calendarDayOpponentOut;

  /**
   * The three result fields use the auto-resizing text class, so each view in the layout with one
   * of these ids must be of that class.
   */
  @NonNull
  public final AutoResizeFontTextView calendarDayResultAway;

  @NonNull
  public final AutoResizeFontTextView calendarDayResultHome;

  @NonNull
  public final AutoResizeFontTextView calendarDayResultOut;

  /**
   * The two image views share the cell with the texts and are shown or hidden by whoever uses the
   * binding.
   */
  @NonNull
  public final ImageView calendarDaySelected;

  @NonNull
  public final ImageView calendarDayToday;

  private CalendarDayBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView calendarDayDateAway, @NonNull FontTextView calendarDayDateEvent,
      @NonNull FontTextView calendarDayDateHome, @NonNull FontTextView calendarDayDateIn,
      @NonNull FontTextView calendarDayDateOut, @NonNull FontTextView calendarDayOpponentAway,
      @NonNull FontTextView calendarDayOpponentHome, @NonNull FontTextView calendarDayOpponentOut,
      @NonNull AutoResizeFontTextView calendarDayResultAway,
      @NonNull AutoResizeFontTextView calendarDayResultHome,
      @NonNull AutoResizeFontTextView calendarDayResultOut, @NonNull ImageView calendarDaySelected,
      @NonNull ImageView calendarDayToday) {
    this.rootView = rootView;
    this.calendarDayDateAway = calendarDayDateAway;
    this.calendarDayDateEvent = calendarDayDateEvent;
    this.calendarDayDateHome = calendarDayDateHome;
    this.calendarDayDateIn = calendarDayDateIn;
    this.calendarDayDateOut = calendarDayDateOut;
    this.calendarDayOpponentAway = calendarDayOpponentAway;
    this.calendarDayOpponentHome = calendarDayOpponentHome;
    this.calendarDayOpponentOut = calendarDayOpponentOut;
    this.calendarDayResultAway = calendarDayResultAway;
    this.calendarDayResultHome = calendarDayResultHome;
    this.calendarDayResultOut = calendarDayResultOut;
    this.calendarDaySelected = calendarDaySelected;
    this.calendarDayToday = calendarDayToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With this overload the cell is never attached; callers such as a calendar grid must add
    // getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is inflated with attachToRoot set to false, so the parent contributes only layout
    // parameters. The cell is added below only on request, and that path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // Each block stores the id before searching for it. For example, if calendar_day_date_in is
    // missing, the first three lookups succeed, id is left at R.id.calendar_day_date_in, the break
    // skips the remaining nine lookups, and the message ends in "id/calendar_day_date_in".
    missingId: {
      id = R.id.calendar_day_date_away;
      FontTextView calendarDayDateAway = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayDateAway == null) {
        break missingId;
      }

      id = R.id.calendar_day_date_event;
      FontTextView calendarDayDateEvent = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayDateEvent == null) {
        break missingId;
      }

      id = R.id.calendar_day_date_home;
      FontTextView calendarDayDateHome = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayDateHome == null) {
        break missingId;
      }

      id = R.id.calendar_day_date_in;
      FontTextView calendarDayDateIn = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayDateIn == null) {
        break missingId;
      }

      id = R.id.calendar_day_date_out;
      FontTextView calendarDayDateOut = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayDateOut == null) {
        break missingId;
      }

      id = R.id.calendar_day_opponent_away;
      FontTextView calendarDayOpponentAway = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayOpponentAway == null) {
        break missingId;
      }

      id = R.id.calendar_day_opponent_home;
      FontTextView calendarDayOpponentHome = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayOpponentHome == null) {
        break missingId;
      }

      id = R.id.calendar_day_opponent_out;
      FontTextView calendarDayOpponentOut = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayOpponentOut == null) {
        break missingId;
      }

      id = R.id.calendar_day_result_away;
      // The return type is inferred from the variable, so a view with this id of another class
      // fails with a ClassCastException here instead of being treated as missing.
      AutoResizeFontTextView calendarDayResultAway = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayResultAway == null) {
        break missingId;
      }

      id = R.id.calendar_day_result_home;
      AutoResizeFontTextView calendarDayResultHome = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayResultHome == null) {
        break missingId;
      }

      id = R.id.calendar_day_result_out;
      AutoResizeFontTextView calendarDayResultOut = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayResultOut == null) {
        break missingId;
      }

      id = R.id.calendar_day_selected;
      ImageView calendarDaySelected = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaySelected == null) {
        break missingId;
      }

      id = R.id.calendar_day_today;
      ImageView calendarDayToday = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayToday == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned views. The cast requires the
      // root of the layout to be a RelativeLayout.
      return new CalendarDayBinding((RelativeLayout) rootView, calendarDayDateAway,
          calendarDayDateEvent, calendarDayDateHome, calendarDayDateIn, calendarDayDateOut,
          calendarDayOpponentAway, calendarDayOpponentHome, calendarDayOpponentOut,
          calendarDayResultAway, calendarDayResultHome, calendarDayResultOut, calendarDaySelected,
          calendarDayToday);
    }
    // getResources resolves the stored integer back into its resource name, so the exception shows
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
