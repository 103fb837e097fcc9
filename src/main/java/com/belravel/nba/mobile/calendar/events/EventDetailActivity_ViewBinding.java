/*
 * Binds an EventDetailActivity's date widget, images, share button, title, date, time, description
 * and sub-venue views, and wires the tickets button to onClickTickets. Construction finds each
 * view under the root and assigns it to the activity. Unbind clears those fields, then detaches
 * the tickets listener and drops the saved button view; it must follow construction and may run
 * once.
 */
package com.belravel.nba.mobile.calendar.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.widget.DateWidget;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  /**
   * Saved only so unbind can remove the click listener, which holds the activity through its
   * captured target.
   */
  private View ticketsButtonView;

  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // With the decor view as root, ids resolve anywhere in the window, but only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDateWidget = Utils.findRequiredViewAsType(source, R.id.date_widget, "field 'mDateWidget'", DateWidget.class);
    // Found as a plain View first, so the same object can be cast into ticketsButton and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.event_buy_tickets_button, "field 'ticketsButton' and method 'onClickTickets'");
    target.ticketsButton = Utils.castView(view, R.id.event_buy_tickets_button, "field 'ticketsButton'", TextView.class);
    ticketsButtonView = view;
    // Debounced, so a quick double tap on the tickets button calls onClickTickets once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTickets();
      }
    });
    target.eventImageView = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'eventImageView'", ImageView.class);
    target.eventShareButton = Utils.findRequiredViewAsType(source, R.id.event_share_button, "field 'eventShareButton'", ImageView.class);
    target.mEventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'mEventTitle'", TextView.class);
    target.eventDay = Utils.findRequiredViewAsType(source, R.id.event_date_day, "field 'eventDay'", TextView.class);
    target.eventMonth = Utils.findRequiredViewAsType(source, R.id.event_date_month, "field 'eventMonth'", TextView.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.event_date_time, "field 'eventTime'", TextView.class);
    target.mEventDescription = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'mEventDescription'", TextView.class);
    target.mEventSubVenue = Utils.findRequiredViewAsType(source, R.id.event_sub_venue, "field 'mEventSubVenue'", TextView.class);
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateWidget = null;
    target.ticketsButton = null;
    target.eventImageView = null;
    target.eventShareButton = null;
    target.mEventTitle = null;
    target.eventDay = null;
    target.eventMonth = null;
    target.eventTime = null;
    target.mEventDescription = null;
    target.mEventSubVenue = null;

    ticketsButtonView.setOnClickListener(null);
    ticketsButtonView = null;
  }
}
