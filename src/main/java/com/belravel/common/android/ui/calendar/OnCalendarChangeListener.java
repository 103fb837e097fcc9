package com.belravel.common.android.ui.calendar;

import java.util.GregorianCalendar;

/** Told when a CalendarView shows another month. */
public interface OnCalendarChangeListener {

    void onMonthChanged(CalendarView view, GregorianCalendar date);
}
