package com.belravel.common.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource ids looked up by name (for resources a flavour of the app may or may not hold), kept once found.
 * A name that isn't there gives 0.
 */
public class ResourceCache {

    private static final Map<String, Integer> ids = new HashMap<>();

    public static int retrieveStringResourceId(Context context, String name) {
        return retrieve(context, name, "string");
    }

    public static int retrieveBooleanResourceId(Context context, String name) {
        return retrieve(context, name, "bool");
    }

    public static int retrieveDrawableResourceId(Context context, String name) {
        return retrieve(context, name, "drawable");
    }

    public static int retrieveXmlResourceId(Context context, String name) {
        return retrieve(context, name, "xml");
    }

    /** Takes "name" or "R.raw.name". */
    public static int retrieveRawResourceId(Context context, String name) {
        return retrieve(context, name.substring(name.lastIndexOf('.') + 1), "raw");
    }

    private static synchronized int retrieve(Context context, String name, String type) {
        String key = type + "/" + name;
        Integer id = ids.get(key);
        if (id == null) {
            id = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (id != 0) ids.put(key, id);
        }
        return id;
    }
}
