/*
 * Key-value settings built either from an XML resource or by copying a map, then read through get;
 * the constants name the expected keys.
 */
package com.valtetro.android;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the ordering SDK's settings: read from a map, or from an XML resource of
 * {@code <setting key="..." value="..."/>} elements.
 */
public class AppetizeSettings {

    public static final String API_TOKEN_KEY = "api_token";
    public static final String VENUE_IDENTIFIER_KEY = "venue_identifier";
    public static final String SOURCE_JSON_PARAMETER_KEY = "source_json_parameter";
    public static final String USE_STAGING_SERVER_KEY = "use_staging_server";
    public static final String SHOULD_USE_APPETIZE_LOGIN_ON_CHECKOUT_KEY = "should_use_appetize_login_on_checkout";

    private final Map<String, String> settings = new HashMap<>();

    public AppetizeSettings(Context context, int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            // Walks each pull-parser event up to END_DOCUMENT, so a setting tag is picked up at
            // any nesting depth.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "setting".equals(parser.getName())) {
                    // A missing key or value attribute stores null, which HashMap accepts; a
                    // repeated key keeps the last value, so two key="api_token" tags leave the
                    // second one.
                    settings.put(parser.getAttributeValue(null, "key"), parser.getAttributeValue(null, "value"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable settings resource", e);
        }
    }

    public AppetizeSettings(Context context, Map<String, String> appetizeSettings) {
        // Copies the entries, so later changes to the passed map do not reach these settings; the
        // context is unused.
        settings.putAll(appetizeSettings);
    }

    public String get(String key) {
        return settings.get(key);
    }
}
