package com.belravel.common.android.ui.calendar;

import android.view.View;

import java.util.GregorianCalendar;

/** Gives a CalendarView its day cells, and is told of the day the user selects. */
public interface CalendarAdapter {

    /** The cell of the day, or null for an empty one. */
    View getDay(GregorianCalendar date, boolean is_current_month, boolean is_selected, boolean is_today);

    void selectDay(GregorianCalendar date);
}
