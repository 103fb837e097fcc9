/*
 * Binds a VenueCalendarActivity's CalendarView, detail ViewPager, single-event frame and
 * PageControl into the activity's fields by resource id. Unbind nulls those fields so the activity
 * stops holding its views.
 */
package com.belravel.nba.mobile.calendar.events;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.nba.mobile.locator.map.PageControl;

public class VenueCalendarActivity_ViewBinding implements Unbinder {
  private VenueCalendarActivity target;

  public VenueCalendarActivity_ViewBinding(VenueCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VenueCalendarActivity_ViewBinding(VenueCalendarActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not the named type; the quoted field text is
    // used in that error.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_calendar, "field 'calendar'", CalendarView.class);
    target.detailPager = Utils.findRequiredViewAsType(source, R.id.venue_calendar_detail_flinger, "field 'detailPager'", ViewPager.class);
    target.singleEventFrame = Utils.findRequiredViewAsType(source, R.id.single_event_frame, "field 'singleEventFrame'", ViewGroup.class);
    target.page_control = Utils.findRequiredViewAsType(source, R.id.event_detail_dots, "field 'page_control'", PageControl.class);
  }

  @Override
  public void unbind() {
    VenueCalendarActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.detailPager = null;
    target.singleEventFrame = null;
    target.page_control = null;
  }
}
