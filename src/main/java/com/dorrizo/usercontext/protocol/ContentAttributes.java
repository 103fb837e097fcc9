/*
 * Attribute lookup in which getStringAttribute ignores its key and getAttributes returns null
 * rather than a map.
 */
package com.dorrizo.usercontext.protocol;

import java.util.Map;

public class ContentAttributes {
    public String getStringAttribute(String key) {

        return "";
    }

    public Map<String, Object> getAttributes() {

        return null;
    }
}
