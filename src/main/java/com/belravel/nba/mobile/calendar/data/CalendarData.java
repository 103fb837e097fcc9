/*
 * Keeps the events sorted by date_cal as they are added, and answers questions against that order.
 * It finds the next event from midnight today and the last event, and tells whether any event
 * falls before, after or within a given month.
 */
package com.belravel.nba.mobile.calendar.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** A calendar feed's events, in date order, and where they fall against a month and today. */
public class CalendarData {

    protected final List<Event> events = new ArrayList<>();

    protected void addEvent(Event event) {
        events.add(event);
        // Sorting after every add keeps the list ordered, which hasEventBeforeMonth and
        // hasEventAfterMonth rely on. The sort is stable, so events with the same time keep their
        // add order.
        events.sort((a, b) -> a.date_cal.compareTo(b.date_cal));
    }

    public List<Event> events() {
        return events;
    }

    /** The first event from today on, or null. */
    public Event getNextFutureEvent() {
        GregorianCalendar today = startOfToday();
        for (Event event : events) {
            // Events earlier today still count, since the comparison is against midnight.
            if (!event.date_cal.before(today)) return event;
        }
        return null;
    }

    /** The last event, or null. */
    public Event getLatestEvent() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    public boolean hasEventBeforeMonth(GregorianCalendar month) {
        return !events.isEmpty() && monthOf(events.get(0).date_cal) < monthOf(month);
    }

    public boolean hasEventAfterMonth(GregorianCalendar month) {
        return !events.isEmpty() && monthOf(events.get(events.size() - 1).date_cal) > monthOf(month);
    }

    public boolean hasEventInCurrentMonth() {
        int current = monthOf(startOfToday());
        for (Event event : events) {
            if (monthOf(event.date_cal) == current) return true;
        }
        return false;
    }

    private static int monthOf(GregorianCalendar date) {
        // Months are counted on one line. December of year Y gives Y*12+11 and January of Y+1
        // gives Y*12+12, so comparisons across a year change still work.
        return date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH);
    }

    private static GregorianCalendar startOfToday() {
        GregorianCalendar today = new GregorianCalendar();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
