package com.belravel.nba.mobile.calendar.data;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Something on the calendar, on its day. */
public class Event {

    public GregorianCalendar date_cal;

    /** A day of the calendar, the key events are found by. */
    public static class EventDate {

        public final int year, month, day;

        public EventDate(GregorianCalendar date) {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof EventDate && ((EventDate) o).year == year && ((EventDate) o).month == month && ((EventDate) o).day == day;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }
    }
}
