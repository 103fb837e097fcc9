/*
 * Every register method passes its values to report with a fixed type string. They differ only in
 * that string and in what fills the name slot: the action, card id or push id. report puts the
 * same seven keys, in a fixed order, into each map and sends it through AnalyticsService.
 * startSession makes a random UUID the session id and reports SESSION_START with the package name
 * as its name.
 */
package com.belravel.common.android.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sends the app's analytics events to the analytics service. Each event carries its type, the
 * screen's major/minor resources, the app id and the current session id (null before a session
 * has started).
 */
public class AnalyticsManager {

    /**
     * Read by every event; each startSession call replaces it, so a second call starts a new
     * session id rather than keeping the old one.
     */
    private static String sessionId;

    public static boolean hasCurrentSession() {
        return sessionId != null;
    }

    public static void startSession(Context context) {
        sessionId = UUID.randomUUID().toString();
        // Sent after sessionId is set, so the start event already carries the new id.
        report("SESSION_START", context.getPackageName(), null, null, null, null);
    }

    public static void registerAction(String action, String subAction, String majorResource, String minorResource) {
        // registerAction is the only method that fills the detail slot; every other caller passes
        // null there.
        report("ACTION", action, subAction, majorResource, minorResource, null);
    }

    public static void registerCardViewClickEvent(String majorResource, String minorResource, String cardId, String appId) {
        // The card id fills the name slot; the push and geofence methods below put their push id
        // there in the same way.
        report("CARD_VIEW_CLICK", cardId, null, majorResource, minorResource, appId);
    }

    public static void registerPushViewEvent(String majorResource, String minorResource, String pushId, String appId) {
        report("PUSH_VIEW", pushId, null, majorResource, minorResource, appId);
    }

    public static void registerPushClickEvent(String majorResource, String minorResource, String pushId, String appId) {
        report("PUSH_CLICK", pushId, null, majorResource, minorResource, appId);
    }

    public static void registerPushOpenedAppEvent(String majorResource, String minorResource, String pushId, String appId) {
        report("PUSH_OPENED_APP", pushId, null, majorResource, minorResource, appId);
    }

    public static void registerGeofenceNotificationViewEvent(String majorResource, String minorResource, String pushId, String appId) {
        report("GEOFENCE_NOTIFICATION_VIEW", pushId, null, majorResource, minorResource, appId);
    }

    public static void registerGeofenceNotificationClickEvent(String majorResource, String minorResource, String pushId, String appId) {
        report("GEOFENCE_NOTIFICATION_CLICK", pushId, null, majorResource, minorResource, appId);
    }

    public static void registerGeofenceNotificationOpenedAppEvent(String majorResource, String minorResource, String pushId, String appId) {
        report("GEOFENCE_NOTIFICATION_OPENED_APP", pushId, null, majorResource, minorResource, appId);
    }

    /**
     * A missing value is still put, as a null, so every event map holds all seven keys.
     */
    private static void report(String type, String name, String detail, String majorResource, String minorResource, String appId) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("type", type);
        event.put("name", name);
        event.put("detail", detail);
        event.put("major", majorResource);
        event.put("minor", minorResource);
        event.put("appId", appId);
        event.put("session", sessionId);
        AnalyticsService.send(event);
    }
}
