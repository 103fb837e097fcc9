package com.belravel.common.android.analytics;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics collection service that AnalyticsManager, OmnitureManager and
 * AdobeManager report to: it keeps every event it is sent, in order, and logs it, so a run or a
 * test can see what the app reported.
 */
public final class AnalyticsService {

    private static final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

    public static void send(Map<String, String> event) {
        events.add(event);
        Log.i("AnalyticsService", event.toString());
    }

    public static List<Map<String, String>> events() {
        return events;
    }
}
