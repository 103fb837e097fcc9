/*
 * Each public method calls report with a fixed type string. report puts the type and title into an
 * ordered map, adds the time as a decimal string only when it is zero or more, and sends the map
 * through AnalyticsService.
 */
package com.belravel.common.android.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Video tracking: reports start, play, stop and end of a video (with its position in ms) and
 * start/stop of live video.
 */
public class OmnitureManager {

    public static boolean OMNITURE_ENABLED = true;

    public static void reportVideoStart(String title, long duration) {
        report("VIDEO_START", title, duration);
    }

    public static void reportVideoPlay(String title, long position) {
        report("VIDEO_PLAY", title, position);
    }

    public static void reportVideoStop(String title, long position) {
        report("VIDEO_STOP", title, position);
    }

    public static void reportVideoEnd(String title, long duration) {
        report("VIDEO_END", title, duration);
    }

    public static void reportLiveVideoStartEvent(String title) {
        // -1 means no time, so live events carry only their type and title.
        report("LIVE_VIDEO_START", title, -1);
    }

    public static void reportLiveVideoStopEvent(String title) {
        report("LIVE_VIDEO_STOP", title, -1);
    }

    private static void report(String type, String title, long time) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("type", type);
        event.put("title", title);
        // A video at position 0 still gets a time of "0"; only negative values are left out.
        if (time >= 0) {
            event.put("time", String.valueOf(time));
        }
        AnalyticsService.send(event);
    }
}
