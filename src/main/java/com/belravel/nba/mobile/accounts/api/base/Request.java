package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One call to the sign-on service: method, URL, headers, query parameters and body. */
public class Request {

    private final ConnectionFactory.RequestMethod method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final String body;

    public Request(ConnectionFactory.RequestMethod method, String url, Map<String, String> headers, Map<String, String> params, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.body = body;
    }

    /** Sends the call and waits for the answer. */
    public Connection execute() {
        return ConnectionFactory.getConnection(url, method, body == null ? null : body.getBytes(StandardCharsets.UTF_8),
                headers, params, false, false, false);
    }
}
