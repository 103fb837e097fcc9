/*
 * Builds one event map for a push that opened the app, with the keys in the order they are put: a
 * fixed type, then campaign, tag, message, channel and push id. It then hands the map to
 * AnalyticsService.send.
 */
package com.belravel.common.android.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Marketing-cloud tracking of pushes that opened the app.
 */
public class AdobeManager {

    public static boolean ADOBE_ENABLED = true;

    public static void trackPushOpenedAppEvent(String campaign, String tag, String message, String channel, String pushId) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("type", "PUSH_OPENED_APP");
        event.put("campaign", campaign);
        event.put("tag", tag);
        event.put("message", message);
        event.put("channel", channel);
        event.put("pushId", pushId);
        AnalyticsService.send(event);
    }
}
