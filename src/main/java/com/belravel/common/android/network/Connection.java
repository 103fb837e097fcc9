/*
 * Callers check successfulResponse or code, and turn the code into popup texts with the two static
 * helpers, where 0 means no answer.
 */
package com.belravel.common.android.network;

import java.net.HttpURLConnection;

/** The answer to one request: the HTTP status (0 when no answer came) and the body. */
public class Connection {

    public int code;
    public byte[] data;
    public boolean dataValid;

    public Connection(int code, byte[] data) {
        this.code = code;
        this.data = data;
        // False for a null or empty body, while successfulResponse accepts an empty body with
        // status 200.
        this.dataValid = data != null && data.length > 0;
    }

    public boolean successfulResponse() {
        return code == HttpURLConnection.HTTP_OK && data != null;
    }

    /**
     * Example: 0 gives "Connection Error"; 404 or 500 give "Server Error", with the code named in
     * the message.
     */
    public static String errorPopupTitle(int code) {
        return code == 0 ? "Connection Error" : "Server Error";
    }

    public static String errorPopupMessage(int code) {
        if (code == 0) {
            return "Couldn't reach the server. Please check your connection and try again.";
        }
        return "The server couldn't answer this request (" + code + "). Please try again later.";
    }
}
