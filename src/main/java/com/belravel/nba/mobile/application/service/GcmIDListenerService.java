/*
 * Relays each incoming cloud message back to the app. Every data entry is copied into a JSON
 * object, the JSON text is added to the same bundle under CTA_PAYLOAD, and the whole bundle is
 * sent as an ordered broadcast limited to this package.
 */
package com.belravel.nba.mobile.application.service;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIDListenerService extends GcmListenerService {

    public static final String CTA_PAYLOAD = "cta_payload";
    public static String TAG = "GcmIDListenerService";
    public static final String ACTION_MESSAGED_RECEIVED = "com.belrelia.app.push.MESSAGE_RECEIVED";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        JSONObject jsonObject = new JSONObject();
        // A value that put rejects is printed and skipped, and the remaining entries still go in.
        for (String key : data.keySet()) {
            try {
                jsonObject.put(key, data.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(ACTION_MESSAGED_RECEIVED);
        intent.setPackage(getPackageName());
        // The JSON is built before this key is added, so the payload never contains itself.
        data.putString(CTA_PAYLOAD, jsonObject.toString());
        intent.putExtras(data);
        sendOrderedBroadcast(intent, null);
        return;
    }

}
