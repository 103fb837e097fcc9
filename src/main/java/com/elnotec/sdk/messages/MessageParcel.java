package com.elnotec.sdk.messages;

import org.json.JSONObject;

public class MessageParcel {
    /**
     * Returns null, so callers get no JSON and must guard before parsing.
     */
    public JSONObject read() {
        return null;
    }
}
