/*
 * Builds one OkHttp request from a URL, method, optional body, headers and query map, runs it on
 * the calling thread and wraps the status and body in a Connection. Query values are merged from
 * the default parameters, the geo parameters and the caller's map, in that order. A malformed URL
 * or an IOException gives code 0 instead of an exception. Each call derives its client from
 * OkConnectionFactory's shared cached client, adding its own timeouts.
 */
package com.belravel.common.android.network;

import android.net.Uri;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.BuildConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes the app's HTTP requests, synchronously (callers run them off the UI thread). The app's default parameters
 * and the best known location can be added to the query; a failure to connect answers with code 0.
 */
public class ConnectionFactory {

    public enum RequestMethod { GET, POST, PUT, DELETE }

    public static boolean ENHANCED_DIAGNOSTICS = false;

    /** Sent with the requests that ask for them: which app and version asks. */
    public static final Map<String, String> DEFAULT_PARAMETERS = new LinkedHashMap<>();

    static {
        DEFAULT_PARAMETERS.put("platform", "android");
        DEFAULT_PARAMETERS.put("version", BuildConfig.VERSION_NAME);
    }

    /**
     * In milliseconds, used for both the connect and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Adds no query parameters, and the cache is bypassed.
     */
    public static Connection getConnectionNoParameters(String url) {
        return getConnection(url, RequestMethod.GET, null, null, null, false, false, false);
    }

    public static Connection getConnection(String url, RequestMethod method, byte[] body, Map<String, String> headers,
                                           Map<String, String> params, boolean addDefaultParameters, boolean useCache,
                                           boolean addGeoParameters) {
        return getConnection(url, method, body, headers, params, addDefaultParameters, useCache, addGeoParameters,
                DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public static Connection getConnection(String url, RequestMethod method, byte[] body, Map<String, String> headers,
                                           Map<String, String> params, boolean addDefaultParameters, boolean useCache,
                                           boolean addGeoParameters, int connectTimeout, int readTimeout) {
        Map<String, String> query = new LinkedHashMap<>();
        // Later putAll calls overwrite earlier keys, so a caller map with platform=web replaces
        // the default platform=android. In a LinkedHashMap an overwritten key keeps its first
        // position.
        if (addDefaultParameters) query.putAll(DEFAULT_PARAMETERS);
        if (addGeoParameters) query.putAll(getGeoParameters());
        if (params != null) query.putAll(params);
        Request.Builder request = new Request.Builder();
        try {
            request.url(addQueryParameters(url, query));
        } catch (IllegalArgumentException e) {
            DLog.v("Bad url (" + url + ")");
            return new Connection(0, null);
        }
        String contentType = "application/octet-stream";
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
                // The last header named Content-Type, in any letter case, sets the body's media
                // type; without one it stays application/octet-stream.
                if (header.getKey().equalsIgnoreCase("Content-Type")) contentType = header.getValue();
            }
        }
        RequestBody requestBody = null;
        // OkHttp refuses a body on GET and requires one on POST and PUT, so every other method
        // gets at least an empty body.
        if (method != RequestMethod.GET) {
            requestBody = RequestBody.create(body == null ? new byte[0] : body, MediaType.parse(contentType));
        }
        request.method(method.name(), requestBody);
        // With useCache the client's disk cache may answer; without it the request always goes to
        // the network.
        if (!useCache) request.cacheControl(CacheControl.FORCE_NETWORK);
        // newBuilder shares the cached client's connection pool and cache, changing only the
        // timeouts.
        OkHttpClient client = OkConnectionFactory.getCachedClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
        try (Response response = client.newCall(request.build()).execute()) {
            // try-with-resources closes the response after the body is read. Any status, including
            // error codes, comes back as a Connection rather than an exception.
            return new Connection(response.code(), response.body() == null ? null : response.body().bytes());
        } catch (IOException e) {
            DLog.v("Error connecting to (" + url + "): " + e);
            return new Connection(0, null);
        }
    }

    /** The best known location, for the feeds that answer by where the user is; empty while none is known. */
    public static Map<String, String> getGeoParameters() {
        Map<String, String> geo = new HashMap<>();
        // 0, 0 stands for no fix yet, so lat and long are added only when a coordinate is
        // non-zero.
        if (BaseConfig.BEST_LAT != 0 || BaseConfig.BEST_LONG != 0) {
            geo.put("lat", String.valueOf(BaseConfig.BEST_LAT));
            geo.put("long", String.valueOf(BaseConfig.BEST_LONG));
        }
        return geo;
    }

    public static String addQueryParameters(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
