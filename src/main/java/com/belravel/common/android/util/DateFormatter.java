package com.belravel.common.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The dates of the feeds (ISO 8601) and how the app shows them. */
public class DateFormatter {

    private static final String[] ISO_8601 = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss"};

    public static Date parseIso8601(String timestamp) throws ParseException {
        for (String pattern : ISO_8601) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(timestamp);
            } catch (ParseException ignored) {
            }
        }
        throw new ParseException("Not an ISO 8601 date: " + timestamp, 0);
    }

    /** "7:30 PM", or "19:30" in 24-hour time. */
    public static String formatTime(Date date, boolean twentyFourHour) {
        return formatDate(date, new SimpleDateFormat(twentyFourHour ? "H:mm" : "h:mm a", Locale.getDefault()));
    }

    /** "3/5/2024". */
    public static String formatNumericDate(Date date) {
        return formatDate(date, new SimpleDateFormat("M/d/yyyy", Locale.getDefault()));
    }

    /** The date in the given pattern, such as "MMM d',' yyyy". */
    public static String formatDateCustom(Date date, String pattern) throws ParseException {
        return formatDate(date, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
