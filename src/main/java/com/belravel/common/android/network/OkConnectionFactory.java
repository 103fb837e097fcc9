package com.belravel.common.android.network;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** The one HTTP client of the app, with a response cache in the temporary folder. */
public class OkConnectionFactory {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getCachedClient() {
        if (client == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "http-cache");
            client = new OkHttpClient.Builder().cache(new Cache(dir, 10L * 1024 * 1024)).build();
        }
        return client;
    }
}
