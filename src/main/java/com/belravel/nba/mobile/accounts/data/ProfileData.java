package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

import java.util.HashMap;
import java.util.Map;

/** The fan's profile as the sign-on service gave it: each Field's Name and text, of the kind of query asked. */
public class ProfileData {

    public final String type;
    public final Map<String, String> fields = new HashMap<String, String>();

    public ProfileData(Node node, String type) {
        this.type = type;
        for (Node field : node.getChildrenWithName("Field")) {
            fields.put(field.getAttributeWithName("Name"), field.text);
        }
    }
}
