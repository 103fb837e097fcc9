/*
 * Checks a stored user email with a remote checkEmail endpoint on a background thread and reports
 * the outcome to an optional listener as an int code. The id lives both in a volatile static and
 * in SharedPreferences. init must run first, because it loads the base URL, the preferences and
 * the saved id, and setUserId and removeUserId write to those preferences. When the check fails or
 * finds no matching user, the stored id is cleared, but only if it has not changed while the
 * request was running.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FanScoreRewardsManager {

    /**
     * Codes handed to the listener; a value of 0 can also reach it when an HTTP 200 reply has no
     * body.
     */
    public static final int LISTENER_RESPONSE_SUCCESS       = 1;
    public static final int LISTENER_RESPONSE_NO_MATCHING_USER = 2;
    public static final int LISTENER_RESPONSE_UNKNOWN_PROBLEM = 3;

    /**
     * Default endpoint, replaced in init by the fanscore_api_url resource.
     */
    private static String REQUEST_URL_BASE = "https://fanscore.com/api/";

    private static final String PREF_NAME         = "Preferences social settings activity";
    private static final String PREF_FANSCORE_EMAIL    = "Preferences social settings activity fanscore email";

    /**
     * Volatile so the request thread sees the latest id; all writes go through synchronized
     * methods.
     */
    private static volatile String USER_ID = null;
    private static SharedPreferences prefs;

    public static boolean FANSCORE_SERVICE_ENABLED = false;


    public enum RewardedAction {
        LINK_ACCOUNT
    }


    // Listener interface
    public interface RewardListener {
        public void onFanScoreRewardReceived(int response);
    }


    public static void init(Context c)
    {
        REQUEST_URL_BASE = c.getString(com.lucidappeal.appmold.R.string.fanscore_api_url);
        prefs = c.getSharedPreferences(PREF_NAME, 0);
        // Restores the id saved by an earlier setUserId, or null if none was saved.
        USER_ID = prefs.getString(PREF_FANSCORE_EMAIL, null);
    }

    public static synchronized void setUserId(String id) {
        USER_ID = id;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PREF_FANSCORE_EMAIL, id);
        // commit writes synchronously, so the value is on disk before the lock is released.
        edit.commit();
    }

    public static synchronized void removeUserId() {
        USER_ID = null;
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(PREF_FANSCORE_EMAIL);
        edit.commit();
    }

    private static synchronized void removeUserIdIfCurrent(String id) {
        // Clears only when the id checked is still the stored one. An id set by setUserId during
        // the request is therefore kept.
        if (id.equals(USER_ID)) {
            removeUserId();
        }
    }

    public static String getUserId() {
        return USER_ID;
    }

    public static void requestReward(final RewardedAction action) {
        requestReward(action, null);
    }

    public static void requestReward(final RewardedAction action, final RewardListener listener) {
        // Each request gets its own thread, so the listener is called on that thread, not on the
        // UI thread.
        new Thread() { public void run() { sendSyncRewardRequest(action, listener);} }.start();
    }

    /* ---- Helper methods ---- */
    // needs to be run on seperate thread, network request
    private static void sendSyncRewardRequest(RewardedAction action, RewardListener listener) {
        // Read once, so the URL and the later clearing step both use the same id even if it
        // changes during the request.
        String userId = USER_ID;
        if (userId != null) {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Connection", "Close");

            // For example, an id of u1 makes the path end in /u1, appended unencoded to the base
            // URL.
            String url = REQUEST_URL_BASE + "checkEmail/YOUR_APP_ID/" + userId;

            DLog.v("FanScore authorization url: " + url);

            // POST with no body and a Connection: Close header; the two 30 * 1000 values are
            // passed straight to ConnectionFactory.
            Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, null, headers, null, false, false, true, 30 * 1000, 30 * 1000);
            DLog.v("FanScore Response code: " + c.code);

            if (c.data != null) {
                DLog.v("FanScore response message: " + new String(c.data));
            }

            // Stays 0 when the status is 200 and the body is null. In that case no code is set,
            // nothing is cleared, and the listener receives 0.
            int response = 0;

            if (c.code == HttpURLConnection.HTTP_OK) {
                JSONObject json = null;

                // Parse JSON, a parse error is an unknown problem
                if (c.data != null) {
                    try {
                        json = new JSONObject(new String(c.data));
                    } catch (JSONException e) {
                        // A body that is not valid JSON counts as an unknown problem and clears
                        // the stored id below.
                        response = LISTENER_RESPONSE_UNKNOWN_PROBLEM;
                        DLog.e("JSON Error", e);
                    }
                }

                if (json != null) {
                    boolean no_user_found = true;
                    try {
                        // getBoolean throws if "success" is missing or not a boolean, which gives
                        // UNKNOWN_PROBLEM; false gives NO_MATCHING_USER.
                        if (json.getBoolean("success")) {
                            no_user_found = false;
                        }

                        if (no_user_found) {
                            response = LISTENER_RESPONSE_NO_MATCHING_USER;
                        } else {
                            response = LISTENER_RESPONSE_SUCCESS;
                        }
                    } catch (JSONException e) {
                        DLog.v("JSON EXCEPTION");
                        e.printStackTrace();
                        response = LISTENER_RESPONSE_UNKNOWN_PROBLEM;
                    }
                }
            } else {
                // Any status other than 200, such as 404 or 500, counts as an unknown problem.
                response = LISTENER_RESPONSE_UNKNOWN_PROBLEM;
            }

            // Any result other than SUCCESS or 0, including a non-200 status, clears the stored
            // user ID if it is still the one that was checked.
            switch(response){
                case FanScoreRewardsManager.LISTENER_RESPONSE_NO_MATCHING_USER:
                case FanScoreRewardsManager.LISTENER_RESPONSE_UNKNOWN_PROBLEM:
                    removeUserIdIfCurrent(userId);
                    break;
                default:

            }

            // The listener gets the final code after any clearing, so it sees the stored id
            // already removed on failure.
            if (listener != null)
                listener.onFanScoreRewardReceived(response);
        }
    }
}
