/*
 * Wraps the calendar detail layout, whose LinearLayout root holds an included item view. The
 * included view gets its own ScheduleCalendarDetailItemViewBinding. bind finds the included view
 * by id and delegates to that binding's bind, so the item's fifteen children are also checked
 * whenever this binding is created.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ScheduleCalendarDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root itself here.
   */
  @NonNull
  public final LinearLayout calendarDetail;

  /**
   * Nested holder for the included item layout, built once in bind and never replaced.
   */
  @NonNull
  public final ScheduleCalendarDetailItemViewBinding calendarItemView;

  private ScheduleCalendarDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarDetail,
      @NonNull ScheduleCalendarDetailItemViewBinding calendarItemView) {
    this.rootView = rootView;
    this.calendarDetail = calendarDetail;
    this.calendarItemView = calendarItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCalendarDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCalendarDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_calendar_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCalendarDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout calendarDetail = (LinearLayout) rootView;

      id = R.id.calendar_item_view;
      // The included view is found as a plain View; its children are checked by the nested bind
      // below, not here.
      View calendarItemView = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemView == null) {
        break missingId;
      }
      // This throws its own NullPointerException, naming the inner id, if any child of the
      // included layout is absent, so a failure here never reaches the message below.
      ScheduleCalendarDetailItemViewBinding binding_calendarItemView = ScheduleCalendarDetailItemViewBinding.bind(calendarItemView);

      return new ScheduleCalendarDetailViewBinding((LinearLayout) rootView, calendarDetail,
          binding_calendarItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
