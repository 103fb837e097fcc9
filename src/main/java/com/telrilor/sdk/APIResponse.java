package com.telrilor.sdk;

// Stand-in for the wallet-payment SDK's reply wrapper.

/**
 * Holds the server reply as a plain Object, so readers must cast it to the type they expect.
 */
public class APIResponse {
    public APIResponse(Object serverResponse) {
        this.serverResponse = serverResponse;
    }

    public Object getServerResponse() {
        return serverResponse;
    }

    private Object serverResponse;
}
