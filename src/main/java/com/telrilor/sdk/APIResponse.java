package com.telrilor.sdk;

/**
 * Holds the server reply as a plain Object, so readers must cast it to the type they expect.
 */
public class APIResponse {
    public Object getServerResponse() {
        return serverResponse;
    }

    private Object serverResponse;
}
