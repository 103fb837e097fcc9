/*
 * Holds a parsed element as public fields that NodeFactory fills and feed code reads. Name lookups
 * scan the children in order and take the first match. A miss yields a new detached Node. The
 * typed getters trim the child's text or the attribute value before parsing it, and fall back to
 * 0, false or a caller default instead of throwing.
 */
package com.belravel.common.android.xml;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of an XML feed: its name, text, attributes and child elements. A child or attribute that isn't
 * there reads as an empty node or an empty string, so callers can walk a feed without null checks.
 */
public class Node {

    public String name;
    public String text = "";
    /**
     * Insertion order is kept, so toNetworkString writes attributes in the order they were set.
     * Setting an existing key replaces its value but keeps its original place.
     */
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Node> children = new ArrayList<>();

    public Node() {
        this("");
    }

    public Node(String name) {
        this.name = name;
    }

    public Node(String name, String text) {
        this.name = name;
        this.text = text == null ? "" : text;
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public boolean hasChildWithName(String childName) {
        for (Node child : children) {
            if (child.name.equals(childName)) return true;
        }
        return false;
    }

    public Node getChildWithName(String childName) {
        for (Node child : children) {
            if (child.name.equals(childName)) return child;
        }
        // The placeholder is not added to children, so reading a missing child leaves the tree
        // unchanged; a later hasChildWithName still returns false.
        return new Node(childName);
    }

    public ArrayList<Node> getChildrenWithName(String childName) {
        ArrayList<Node> found = new ArrayList<>();
        for (Node child : children) {
            if (child.name.equals(childName)) found.add(child);
        }
        return found;
    }

    public int countChildrenWithName(String childName) {
        return getChildrenWithName(childName).size();
    }

    public String getTextForChild(String childName) {
        return getChildWithName(childName).text;
    }

    /**
     * Only "true" or "yes" in any case, or "1", read as true; "" from a missing child and anything
     * else read as false.
     */
    public boolean getBooleanChildWithName(String childName) {
        return parseBoolean(getTextForChild(childName));
    }

    public float getFloatChildWithName(String childName) {
        return parseFloat(getTextForChild(childName));
    }

    public float getFloatChildWithName(String childName, float defaultValue) {
        try {
            return Float.parseFloat(getTextForChild(childName).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A missing child gives "", which Long.parseLong rejects, so the result is 0; a decimal like
     * "2.5" also gives 0.
     */
    public long getLongChildWithName(String childName) {
        try {
            return Long.parseLong(getTextForChild(childName).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The child's text as a number, or the fallback where there is none. */
    public int getIntChildWithName(String childName, int fallback) {
        try {
            // For example, " 42 " gives 42 after the trim, while "4.2" or a missing child gives
            // the fallback.
            return Integer.parseInt(getTextForChild(childName).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean hasAttributeWithName(String key) {
        return attributes.containsKey(key);
    }

    /**
     * A missing key and a key set to "" look the same here; hasAttributeWithName tells them apart.
     */
    public String getAttributeWithName(String key) {
        String value = attributes.get(key);
        return value == null ? "" : value;
    }

    public boolean getBooleanAttributeWithName(String key) {
        return parseBoolean(getAttributeWithName(key));
    }

    public int getIntAttributeWithName(String key) {
        return getIntAttributeWithName(key, 0);
    }

    public int getIntAttributeWithName(String key, int defaultValue) {
        try {
            return Integer.parseInt(getAttributeWithName(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getLatitude() {
        return parseFloat(getAttributeWithName("Latitude"));
    }

    public float getLongitude() {
        return parseFloat(getAttributeWithName("Longitude"));
    }

    /** The node as XML, for a request body. */
    public String toNetworkString() {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            // htmlEncode escapes quotes, ampersands and angle brackets, so a value can't end the
            // attribute early.
            sb.append(' ').append(attribute.getKey()).append("=\"").append(TextUtils.htmlEncode(attribute.getValue())).append('"');
        }
        sb.append('>').append(TextUtils.htmlEncode(text));
        // All of the node's text is written before its children. Mixed content such as text,
        // child, text therefore comes back as joined text followed by the child, e.g. <a
        // x="1">hi</a> with an empty child b gives <a x="1">hi<b></b></a>.
        for (Node child : children) {
            sb.append(child.toNetworkString());
        }
        return sb.append("</").append(name).append('>').toString();
    }

    private static boolean parseBoolean(String value) {
        value = value.trim();
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1");
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
