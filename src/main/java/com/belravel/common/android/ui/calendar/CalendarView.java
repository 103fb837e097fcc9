/*
 * Keeps the shown month as the first day of that month, plus a selected day, and rebuilds its week
 * rows from the adapter whenever either changes. Changing the month tells the change listener
 * first and then rebuilds. Selecting a day moves to its month if needed, rebuilds, then tells the
 * adapter. Nothing is shown until an adapter is set and a rebuild runs, because setCalendarAdapter
 * does not rebuild.
 */
package com.belravel.common.android.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A month grid, one row a week, whose day cells come from its CalendarAdapter. A tapped day becomes the selected
 * day (the adapter's selectDay); the month moves with incrementMonth / decrementMonth / setMonth.
 */
public class CalendarView extends LinearLayout {

    private CalendarAdapter adapter;
    private OnCalendarChangeListener changeListener;
    private OnCalendarClickListener clickListener;
    /**
     * Always the first of a month at midnight local time, via firstOfMonth; only clones of it
     * leave the class.
     */
    private GregorianCalendar month;
    private GregorianCalendar selected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month = firstOfMonth(new GregorianCalendar());
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    /** The listener is told the month shown now, then each time it changes. */
    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        this.changeListener = listener;
        listener.onMonthChanged(this, getCurrentMonth());
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.clickListener = listener;
    }

    /** The first day of the month shown. */
    public GregorianCalendar getCurrentMonth() {
        return (GregorianCalendar) month.clone();
    }

    public void incrementMonth() {
        GregorianCalendar next = getCurrentMonth();
        // Calendar.add carries into the year, so December plus one month gives January of the next
        // year.
        next.add(Calendar.MONTH, 1);
        setMonth(next);
    }

    public void decrementMonth() {
        GregorianCalendar previous = getCurrentMonth();
        previous.add(Calendar.MONTH, -1);
        setMonth(previous);
    }

    public void setMonth(GregorianCalendar date) {
        month = firstOfMonth(date);
        if (changeListener != null) changeListener.onMonthChanged(this, getCurrentMonth());
        invalidateDays();
    }

    /** Selects the day, showing its month. */
    public void selectDay(GregorianCalendar date) {
        // Cloned so that later changes to the caller's date do not move the selection.
        selected = (GregorianCalendar) date.clone();
        if (!sameMonth(date, month)) {
            setMonth(date);
        } else {
            invalidateDays();
        }
        // The adapter hears of the selection only after the grid has been rebuilt to show it.
        if (adapter != null) adapter.selectDay(date);
    }

    /** Asks the adapter again for every cell of the month. */
    public void invalidateDays() {
        removeAllViews();
        if (adapter == null) return;
        GregorianCalendar day = getCurrentMonth();
        // Steps back to the first day of the week that holds the 1st. With Sunday as the first
        // weekday and a month starting on a Wednesday, (4 - 1 + 7) % 7 = 3 days back; with Monday
        // first and a Sunday start, (1 - 2 + 7) % 7 = 6.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7));
        GregorianCalendar today = new GregorianCalendar();
        // Adds whole weeks until one ends past the month's last day, giving four to six rows, the
        // last of which may show days of the next month. The first week always reaches into the
        // month, so checking after it is enough.
        do {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                // Each cell gets its own copy, because day keeps advancing and the click handler
                // must keep this cell's date.
                final GregorianCalendar date = (GregorianCalendar) day.clone();
                View cell = adapter.getDay(date, sameMonth(date, month), selected != null && sameDay(date, selected), sameDay(date, today));
                // An empty cell still fills its slot and takes taps like any other cell.
                if (cell == null) cell = new View(getContext());
                cell.setOnClickListener(v -> {
                    selectDay(date);
                    // selectDay rebuilds the grid first, so by the time the listener runs, the
                    // tapped cell has already been replaced.
                    if (clickListener != null) clickListener.onCalendarClick(this, date);
                });
                week.addView(cell);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(week);
        } while (sameMonth(day, month));
    }

    private static GregorianCalendar firstOfMonth(GregorianCalendar date) {
        return new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
    }

    private static boolean sameMonth(GregorianCalendar a, GregorianCalendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    private static boolean sameDay(GregorianCalendar a, GregorianCalendar b) {
        return sameMonth(a, b) && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }
}
